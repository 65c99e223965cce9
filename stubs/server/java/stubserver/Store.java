/*
 * Stand-in for the app's backend (the real tbox server can't be had): the in-memory state.
 * Users, sessions and tokens, verify codes, the device inventory, cars, messages, friend shares,
 * reservations, records, orders, media, trips and stored files; the catalogue (car models,
 * colours, products) and the places read from /places.tsv. Everything is reached under the
 * server's lock, one request at a time.
 */
package stubserver;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

final class Store {

	/** userStatus polls answered "-15" (activating) after /obd/binding before the device is active. */
	static final int ACTIVATION_POLLS = 1;
	/** Maintenance is due every this many kilometres. */
	static final int MAINTENANCE_INTERVAL = 5000;
	static final String SERVICE_PHONE = "4000000000";

	static final class Session {
		final String id;
		String userId;
		/** Phone that the last verify code of this session went to. */
		String codePhone;

		Session(String id) {
			this.id = id;
		}
	}

	static final class User {
		String id, name, phone, password, nickname, sex = "0", img = "";
		String chineseName = "", idCard = "", realNameStatue = "3";
		String maintenanceRemind = "1", carRemind = "1", violateRegulationsRemind = "1";
		String trackRecordSwitch = "1", vipLevel = "1", lastCheckCarTime = "";
		final Car car = new Car();
		/** Active terminals in binding order (the first stays first on a change). */
		final List<Device> terminals = new ArrayList<>();
		Device pending;
		int pendingPolls;
		final List<Message> messages = new ArrayList<>();
		final List<Share> shares = new ArrayList<>();
		Reservation reservation;
		final List<Record> records = new ArrayList<>();
		final List<Media> media = new ArrayList<>();
		final List<Trip> trips = new ArrayList<>();
		/** Uploaded ID-card photos: public url -> server path. */
		final Map<String, String> idCardUploads = new LinkedHashMap<>();
		final List<String> feedback = new ArrayList<>();
	}

	static final class Car {
		String id, modelCode = "", frameNum = "", engineNum = "", carNum = "", color = "";
		String carDate = "", safeStartDate = "";
	}

	static final class Device {
		final String guid, type, iccid, repairerCode;
		String ownerId;
		boolean voided;
		String accStatus = "0", stealLevelValue = "1", alertDelayValue = "30";
		String[] lastNavi;
		/** The position the terminal last reported: latitude, longitude, nearest place's address, time. */
		String[] position;

		Device(String guid, String type, String iccid, String repairerCode) {
			this.guid = guid;
			this.type = type;
			this.iccid = iccid;
			this.repairerCode = repairerCode;
		}
	}

	static final class Message {
		String id, type, name, date, readed = "0", subType = "", imgPath = "", descriptionURL = "";
		String faultTitle = "", faultContent = "";
		/** A string, or for fault messages (type 6) a list of {name,data,date}. */
		Object description = "";
	}

	static final class Share {
		String id, fromNickname, fromImg, name, address, createTime, readed = "0";
		double latitude, longitude;
	}

	static final class Reservation {
		String id, type, code, date, time, source = "1";
	}

	static final class Record {
		String id, type, totalKilometers, content, price, date, repairerName, repairerCode;
		String rating, review;
	}

	static final class Order {
		String orderNum, userId, packageId, cardType;
		boolean paid;
	}

	static final class Media {
		String id, type, imageUrl, videoUrl = "", createTime;
	}

	static final class Trip {
		String date;
		double kilometers;
		int hardAccelerations;
		double refuelLitres;
	}

	static final class Place {
		String kind, code, name, address, phone, extra;
		double latitude, longitude;
	}

	static final class StoredFile {
		final byte[] bytes;
		final String contentType;

		StoredFile(byte[] bytes, String contentType) {
			this.bytes = bytes;
			this.contentType = contentType;
		}
	}

	String baseUrl = "";
	final Random random = new Random();
	private int seq = 1000;

	final Map<String, Session> sessions = new LinkedHashMap<>();
	/** token (login parameter or token header) -> user id */
	final Map<String, String> tokens = new LinkedHashMap<>();
	String lastUserId;
	final Map<String, User> users = new LinkedHashMap<>();
	/** phone -> last code sent */
	final Map<String, String> codes = new LinkedHashMap<>();
	String lastCodePhone;
	final Map<String, Device> devices = new LinkedHashMap<>();
	final Map<String, Order> orders = new LinkedHashMap<>();
	final Map<String, StoredFile> files = new LinkedHashMap<>();
	final List<Place> places = new ArrayList<>();
	int appVersion;
	String appUrl = "";
	boolean appUpdateForced;

	/** code, brand, model, year (carLevel), first letter, VIN manufacturer prefix */
	static final String[][] CAR_MODELS = {
			{"1001", "大众", "朗逸", "2016", "D", "LSV"},
			{"1002", "大众", "朗逸", "2015", "D", "LSV"},
			{"1003", "大众", "速腾", "2016", "D", "LFV"},
			{"1004", "丰田", "卡罗拉", "2016", "F", "LFM"},
			{"1005", "丰田", "凯美瑞", "2016", "F", "LVG"},
			{"1006", "本田", "雅阁", "2016", "B", "LHG"},
			{"1007", "本田", "思域", "2015", "B", "LHG"},
			{"1008", "福特", "福克斯", "2015", "F", "LVS"},
			{"1009", "宝马", "3系", "2016", "B", "LBV"},
			{"1010", "奥迪", "A4L", "2016", "A", "LFV"},
	};

	static final String[][] COLOURS = {
			{"白色", "FFFFFF"}, {"黑色", "000000"}, {"银色", "C0C0C0"}, {"灰色", "808080"},
			{"红色", "FF0000"}, {"蓝色", "0000FF"}, {"棕色", "8B4513"}, {"金色", "FFD700"},
	};

	/** packageId, kind (wifi|member), name, price, expiryDate, flowValue, months, content */
	static final String[][] PRODUCTS = {
			{"W1", "wifi", "1G流量包", "20", "30天", "1G", "1", "车载WIFI流量1G,30天有效"},
			{"W2", "wifi", "3G流量包", "50", "30天", "3G", "1", "车载WIFI流量3G,30天有效"},
			{"W3", "wifi", "10G流量包", "120", "90天", "10G", "3", "车载WIFI流量10G,90天有效"},
			{"M1", "member", "月度会员", "15", "1个月", "", "1", "违章查询等会员服务1个月"},
			{"M2", "member", "季度会员", "40", "3个月", "", "3", "违章查询等会员服务3个月"},
			{"Y1", "member", "年度会员", "150", "12个月", "", "12", "违章查询等会员服务12个月"},
	};

	/** city code, plate, engine number, date, area, act, money, points */
	static final String[][] VIOLATIONS = {
			{"110100", "京A12345", "E1234567", "2016-08-12 08:31:00", "东城区东直门外大街", "机动车违反禁令标志指示", "200", "3"},
			{"110100", "京A12345", "E1234567", "2016-08-28 18:05:00", "朝阳区建国路", "机动车违反规定停放", "150", "0"},
	};

	/** guid, terminal type (01 screen terminal, 02 CDC box), SIM iccid, selling repairer */
	static final String[][] DEVICES = {
			{"100000000001", "01", "89860000000000000001", "R01"},
			{"100000000002", "01", "89860000000000000002", "R02"},
			{"100000000003", "01", "89860000000000000003", "R03"},
			{"100000000004", "01", "89860000000000000004", "R01"},
			{"100000000005", "01", "89860000000000000005", "R02"},
			{"200000000001", "02", "", "R01"},
			{"200000000002", "02", "", "R02"},
			{"200000000003", "02", "", "R03"},
			{"200000000004", "02", "", "R04"},
			{"200000000005", "02", "", "R01"},
	};

	/** The seed account (api.md): name, phone, MD5 of "123456". It has no terminal yet. */
	static final String[] SEED_USER = {"demo", "13800138000", "e10adc3949ba59abbe56e057f20f883e"};

	Store() throws IOException {
		for (String[] d : DEVICES) {
			devices.put(d[0], new Device(d[0], d[1], d[2], d[3]));
		}
		loadPlaces();
		createUser(SEED_USER[0], SEED_USER[1], SEED_USER[2], "", "");
	}

	/** A new account with its (empty) car record and the welcome notification. */
	User createUser(String name, String phone, String password, String frameNum, String engineNum) {
		User u = new User();
		u.id = nextId();
		u.name = name;
		u.nickname = name;
		u.phone = phone;
		u.password = password;
		u.car.id = nextId();
		u.car.frameNum = frameNum.toUpperCase();
		u.car.engineNum = engineNum;
		users.put(u.id, u);
		addMessage(u, "7", "9", "欢迎注册", "欢迎使用车联服务,完成实名认证后即可使用全部功能");
		return u;
	}

	private void loadPlaces() throws IOException {
		InputStream in = StubServer.class.getResourceAsStream("/places.tsv");
		if (in == null) {
			throw new IOException("places.tsv is not on the class path");
		}
		try (BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
			String line;
			while ((line = reader.readLine()) != null) {
				if (line.isEmpty() || line.startsWith("#")) {
					continue;
				}
				// kind code name address latitude longitude phone extra
				String[] f = line.split("\t", -1);
				Place p = new Place();
				p.kind = f[0];
				p.code = f[1];
				p.name = f[2];
				p.address = f[3];
				p.latitude = Double.parseDouble(f[4]);
				p.longitude = Double.parseDouble(f[5]);
				p.phone = f.length > 6 ? f[6] : "";
				p.extra = f.length > 7 ? f[7] : "";
				places.add(p);
			}
		}
	}

	String nextId() {
		return String.valueOf(++seq);
	}

	// ---------------------------------------------------------------- sessions and users

	/** The request's session from its cookie, or a new one (the server then sets the cookie). */
	Session session(Request r) {
		Session s = r.cookieSession == null ? null : sessions.get(r.cookieSession);
		if (s == null) {
			s = new Session(Long.toHexString(random.nextLong() & Long.MAX_VALUE) + nextId());
			sessions.put(s.id, s);
		}
		r.session = s;
		return s;
	}

	/** The caller: by session cookie, then by token header, then the last user who logged in. */
	User user(Request r) {
		if (r.session != null && r.session.userId != null) {
			return users.get(r.session.userId);
		}
		String token = r.header("token");
		if (token != null && tokens.containsKey(token)) {
			return users.get(tokens.get(token));
		}
		return lastUserId == null ? null : users.get(lastUserId);
	}

	void logIn(Request r, User u, String token) {
		r.session.userId = u.id;
		lastUserId = u.id;
		if (token != null && !token.isEmpty()) {
			tokens.put(token, u.id);
		}
		String header = r.header("token");
		if (header != null && !header.isEmpty()) {
			tokens.put(header, u.id);
		}
	}

	User userByNameOrPhone(String nameOrPhone) {
		for (User u : users.values()) {
			if (nameOrPhone.equals(u.name) || nameOrPhone.equals(u.phone)) {
				return u;
			}
		}
		return null;
	}

	User userByPhone(String phone) {
		for (User u : users.values()) {
			if (phone.equals(u.phone)) {
				return u;
			}
		}
		return null;
	}

	// ---------------------------------------------------------------- derived views

	static String[] model(String code) {
		for (String[] m : CAR_MODELS) {
			if (m[0].equals(code)) {
				return m;
			}
		}
		return null;
	}

	static String modelName(String code) {
		String[] m = model(code);
		return m == null ? "" : m[1] + " " + m[2];
	}

	Place place(String kind, String code) {
		for (Place p : places) {
			if (p.kind.equals(kind) && p.code.equals(code)) {
				return p;
			}
		}
		return null;
	}

	/** The user's own 4S shop: the one that sold the first terminal. */
	Place repairerOf(User u) {
		for (Device d : u.terminals) {
			Place p = place("repairer", d.repairerCode);
			if (p != null) {
				return p;
			}
		}
		return null;
	}

	static Device terminalWithSim(User u) {
		for (Device d : u.terminals) {
			if (!d.iccid.isEmpty()) {
				return d;
			}
		}
		return null;
	}

	static boolean hasRecorder(User u) {
		for (Device d : u.terminals) {
			if ("01".equals(d.type)) {
				return true;
			}
		}
		return false;
	}

	static String meid(User u) {
		StringBuilder sb = new StringBuilder();
		for (Device d : u.terminals) {
			if (sb.length() > 0) {
				sb.append(',');
			}
			sb.append(d.guid);
		}
		return sb.toString();
	}

	static long totalKilometers(User u) {
		double km = 0;
		for (Trip t : u.trips) {
			km += t.kilometers;
		}
		return Math.round(km);
	}

	static long nextMilestone(long total) {
		return (total / MAINTENANCE_INTERVAL + 1) * MAINTENANCE_INTERVAL;
	}

	static int unreadMessages(User u) {
		int n = 0;
		for (Message m : u.messages) {
			if ("0".equals(m.readed)) {
				n++;
			}
		}
		return n;
	}

	static int unreadShares(User u) {
		int n = 0;
		for (Share s : u.shares) {
			if ("0".equals(s.readed)) {
				n++;
			}
		}
		return n;
	}

	static List<String[]> violations(String city, String carNum, String engineNum) {
		List<String[]> list = new ArrayList<>();
		for (String[] v : VIOLATIONS) {
			if (v[1].equalsIgnoreCase(carNum) && (city.isEmpty() || city.equals(v[0]))
					&& !engineNum.isEmpty() && v[2].toUpperCase().endsWith(engineNum.toUpperCase())) {
				list.add(v);
			}
		}
		return list;
	}

	/** The car's position: the latest one its terminals reported, or all empty when none did. */
	static String[] carPosition(User u) {
		String[] last = {"", "", "", ""};
		for (Device d : u.terminals) {
			if (d.position != null && d.position[3].compareTo(last[3]) >= 0) {
				last = d.position;
			}
		}
		return last;
	}

	Map<String, Object> loginBean(User u) {
		Car c = u.car;
		String[] position = carPosition(u);
		long total = totalKilometers(u);
		String today = today();
		double todayKm = 0;
		for (Trip t : u.trips) {
			if (t.date.equals(today)) {
				todayKm += t.kilometers;
			}
		}
		long lastMaintained = 0;
		for (Record rec : u.records) {
			if (!"03".equals(rec.type) && !rec.totalKilometers.isEmpty()) {
				lastMaintained = Math.max(lastMaintained, Long.parseLong(rec.totalKilometers));
			}
		}
		Place repairer = repairerOf(u);
		Device sim = terminalWithSim(u);
		boolean active = !u.terminals.isEmpty();
		String terminalType = u.terminals.size() > 1 ? "01" : active ? u.terminals.get(0).type : "";
		String buttonType = "";
		String alertContent = "";
		if (sim != null && "0".equals(u.realNameStatue)) {
			buttonType = "1";
			alertContent = "实名认证资料审核中,请耐心等待";
		} else if (sim != null && !"1".equals(u.realNameStatue)) {
			buttonType = "2";
			alertContent = "根据国家规定,车载流量卡需完成实名认证";
		}
		int violationCount = c.carNum.isEmpty() ? 0 : violations("", c.carNum, c.engineNum).size();
		return Json.obj(
				"id", u.id, "name", u.name, "nickname", u.nickname, "sex", u.sex, "phoneNum", u.phone,
				"chineseName", u.chineseName, "idCard", u.idCard, "img", u.img,
				"carId", c.id, "carid", c.modelCode, "carNum", c.carNum, "frameNum", c.frameNum,
				"engineNum", c.engineNum, "color", c.color, "modelName", modelName(c.modelCode),
				"carDate", c.carDate, "safeStartDate", c.safeStartDate,
				"meid", meid(u), "terminalType", terminalType,
				"userStatus", active ? "1" : "0", "bandingStatus", u.terminals.size() > 1 ? "0" : "1",
				"isHiCard", sim != null ? "1" : "0", "cardType", sim != null ? "1" : "",
				"vipLevel", u.vipLevel, "realNameStatue", u.realNameStatue,
				"totalKilometers", total, "nextMaintenanceMileage", nextMilestone(total) - total,
				"todayKilometers", todayKm, "maintenanceKilometers", Math.max(0, total - lastMaintained),
				"oil", "", "power", "", "lastCheckCarTime", u.lastCheckCarTime,
				"lastCarPosition", position[2], "lastCarPositionUpdateTime", position[3],
				"longitude", position[1], "latitude", position[0],
				"messageNum", unreadMessages(u), "friendShareNum", unreadShares(u),
				"mineStatus", "0", "shareStatus", "0", "presentStatus", "0",
				"violateRegulationsNum", violationCount, "initViolateRegulations", violationCount,
				"violateCity", "",
				"maintenanceRemind", u.maintenanceRemind, "carRemind", u.carRemind,
				"violateRegulationsRemind", u.violateRegulationsRemind,
				"trackRecordSwitch", u.trackRecordSwitch,
				"repairer", repairer == null ? "" : repairer.name,
				"repairerCode", repairer == null ? "" : repairer.code,
				"repairerAddress", repairer == null ? "" : repairer.address,
				"serverPhoneNo", repairer == null ? "" : repairer.phone,
				"servicePhoneNum", SERVICE_PHONE, "channelName", "",
				"qqToken", "", "renrenToken", "", "sinaToken", "",
				"buttonType", buttonType, "alertContent", alertContent);
	}

	// ---------------------------------------------------------------- events

	Message addMessage(User u, String type, String subType, String name, Object description) {
		Message m = new Message();
		m.id = nextId();
		m.type = type;
		m.subType = subType;
		m.name = name;
		m.description = description;
		m.date = now();
		u.messages.add(m);
		return m;
	}

	/** Keeps bytes under /files/<path> and returns their public url. */
	String putFile(String path, byte[] bytes, String contentType) {
		files.put(path, new StoredFile(bytes, contentType));
		return baseUrl + "/files/" + path;
	}

	// ---------------------------------------------------------------- helpers

	static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}

	static String today() {
		return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
	}

	/** Great-circle distance in metres. */
	static double distance(double lat1, double lon1, double lat2, double lon2) {
		double dLat = Math.toRadians(lat2 - lat1);
		double dLon = Math.toRadians(lon2 - lon1);
		double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
				+ Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
		return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
	}

	/** A w×h solid-colour PNG whose colour follows the seed text. */
	static byte[] png(String seed, int w, int h) {
		int rgb = seed.hashCode() & 0xFFFFFF;
		try {
			ByteArrayOutputStream raw = new ByteArrayOutputStream();
			try (DeflaterOutputStream z = new DeflaterOutputStream(raw)) {
				byte[] row = new byte[1 + w * 3];
				for (int x = 0; x < w; x++) {
					row[1 + x * 3] = (byte) (rgb >> 16);
					row[2 + x * 3] = (byte) (rgb >> 8);
					row[3 + x * 3] = (byte) rgb;
				}
				for (int y = 0; y < h; y++) {
					z.write(row);
				}
			}
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			out.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
			ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
			writeInt(ihdr, w);
			writeInt(ihdr, h);
			ihdr.write(new byte[] {8, 2, 0, 0, 0});
			chunk(out, "IHDR", ihdr.toByteArray());
			chunk(out, "IDAT", raw.toByteArray());
			chunk(out, "IEND", new byte[0]);
			return out.toByteArray();
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
		writeInt(out, data.length);
		byte[] t = type.getBytes(StandardCharsets.US_ASCII);
		out.write(t);
		out.write(data);
		CRC32 crc = new CRC32();
		crc.update(t);
		crc.update(data);
		writeInt(out, (int) crc.getValue());
	}

	private static void writeInt(ByteArrayOutputStream out, int v) {
		out.write(v >>> 24);
		out.write(v >>> 16);
		out.write(v >>> 8);
		out.write(v);
	}
}
