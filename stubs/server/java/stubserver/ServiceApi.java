/*
 * Stand-in for the app's backend (the real tbox server can't be had): maintenance (schedule by
 * mileage, 4S reservations with free slots, maintenance and repair records), packages, orders
 * and payment, the dashcam (remote switch, capture commands, media list), driving statistics
 * from stored trips, feedback, app configuration (H5 urls, banners, welcome image, SIM card)
 * and the update check.
 */
package stubserver;

import java.security.MessageDigest;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

final class ServiceApi {

	/** Reservation slots of a 4S shop per day; days offered: tomorrow and the 6 after it. */
	static final String[] SLOTS = {"09:00", "10:00", "11:00", "14:00", "15:00", "16:00"};
	static final int RESERVATION_DAYS = 7;
	static final int MAX_STAT_DAYS = 31;

	/** gethttpurl type -> page name */
	static final String[][] H5_PAGES = {
			{"0", "wei_zhang_cha_jiao"}, {"1", "dai_jia_fu_wu"}, {"2", "le_che_bang"}, {"3", "tu_hu_meng_dian"},
			{"4", "tu_hu_shou_ye"}, {"5", "kaikaibaoqingqiu"}, {"5.1", "kaikaibaocuowu"}, {"6", "chelianggujia"},
			{"7", "yiwaishanghai"}, {"8", "luhaikongyiwai"}, {"9", "zijiayiwai"}, {"10", "tiantianfuli"},
			{"11", "buy_member"},
	};

	private final Store st;

	ServiceApi(Store store) {
		this.st = store;
	}

	void register(Map<String, StubServer.Handler> routes) {
		routes.put("/tbox/maintenance", StubServer.withUser(st, this::maintenance));
		routes.put("/tbox/repairerReservationList", StubServer.withUser(st, this::reservationSlots));
		routes.put("/tbox/addReservation", StubServer.withUser(st, this::addReservation));
		routes.put("/tbox/reservation", StubServer.withUser(st, this::reservation));
		routes.put("/tbox/cancelReservation", StubServer.withUser(st, this::cancelReservation));
		routes.put("/tbox/addReview", StubServer.withUser(st, this::addReview));
		routes.put("/tbox/addMaintenanceAndRepair", StubServer.withUser(st, this::addRecord));
		routes.put("/tbox/maintenanceAndRepairList", StubServer.withUser(st, this::records));
		routes.put("/tbox/showServeProductList", StubServer.withUser(st, this::productKinds));
		routes.put("/tbox/wifiPackageItem", r -> Reply.ok(products("wifi")));
		routes.put("/tbox/packageItem", r -> Reply.ok(products("member")));
		routes.put("/tbox/serveProductInfo", r -> productGroups());
		routes.put("/tbox/submitOrder", StubServer.withUser(st, this::submitOrder));
		routes.put("/tbox/checkOrderStatus", StubServer.withUser(st, this::checkOrder));
		routes.put("/tbox/unifiedOrder", StubServer.withUser(st, this::unifiedOrder));
		routes.put("/tbox/orderList", StubServer.withUser(st, this::orderList));
		routes.put("/tbox/remoteControlSwitch", StubServer.withUser(st, this::recorderSwitch));
		routes.put("/tbox/downCmd", StubServer.withUser(st, this::downCmd));
		routes.put("/tbox/getMediaList", StubServer.withUser(st, this::mediaList));
		routes.put("/tbox/countAll", StubServer.withUser(st, this::countAll));
		routes.put("/tbox/feedback", StubServer.withUser(st, this::feedback));
		routes.put("/tbox/checkCardTypeServlet", StubServer.withUser(st, this::cardType));
		routes.put("/tbox/gethttpurl", r -> h5Urls());
		routes.put("/tbox/welcomeImg", r -> Reply.ok(Json.obj("url", st.baseUrl + "/img/welcome.png")));
		routes.put("/tbox/homePageCongig", r -> banners());
		routes.put("/upgrade", this::upgrade);
	}

	// ---------------------------------------------------------------- maintenance

	/** Items due at each 5000 km step, up to 10000 km past the next one. */
	private Reply maintenance(Request r, Store.User u) {
		long next = Store.nextMilestone(Store.totalKilometers(u));
		long last = Math.max(60000, next + 10000);
		List<Object> list = new ArrayList<>();
		for (long km = Store.MAINTENANCE_INTERVAL; km <= last; km += Store.MAINTENANCE_INTERVAL) {
			StringBuilder projects = new StringBuilder("机油,机油滤清器");
			if (km % 10000 == 0) {
				projects.append(",空气滤清器");
			}
			if (km % 20000 == 0) {
				projects.append(",空调滤清器,燃油滤清器");
			}
			if (km % 40000 == 0) {
				projects.append(",火花塞,刹车油");
			}
			if (km % 60000 == 0) {
				projects.append(",变速箱油");
			}
			boolean done = false;
			for (Store.Record rec : u.records) {
				done |= !"03".equals(rec.type) && Math.abs(Long.parseLong(rec.totalKilometers) - km) <= 1000;
			}
			long step = km / Store.MAINTENANCE_INTERVAL;
			list.add(Json.obj("totalKilometers", km, "projects", projects, "month", step * 6, "carMainId", step,
					"myMaintenance", done ? "1" : "0"));
		}
		return Reply.ok(list);
	}

	private static List<String> reservationDays() {
		List<String> days = new ArrayList<>();
		Calendar c = Calendar.getInstance();
		SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
		for (int i = 0; i < RESERVATION_DAYS; i++) {
			c.add(Calendar.DATE, 1);
			days.add(f.format(c.getTime()));
		}
		return days;
	}

	/** A slot is taken when another user holds a reservation at that shop, date and time. */
	private boolean taken(Store.User u, String code, String date, String time) {
		for (Store.User other : st.users.values()) {
			Store.Reservation res = other.reservation;
			if (other != u && res != null && res.code.equals(code) && res.date.equals(date) && res.time.equals(time)) {
				return true;
			}
		}
		return false;
	}

	private Reply reservationSlots(Request r, Store.User u) {
		String code = r.str("code");
		if (st.place("repairer", code) == null) {
			return Reply.err("门店不存在");
		}
		Store.Reservation own = u.reservation != null && u.reservation.code.equals(code) ? u.reservation : null;
		List<Object> list = new ArrayList<>();
		for (String day : reservationDays()) {
			boolean mine = own != null && own.date.equals(day);
			List<String> free = new ArrayList<>();
			if (mine) {
				free.add(own.time);
			}
			for (String slot : SLOTS) {
				if (!taken(u, code, day, slot) && !(mine && slot.equals(own.time))) {
					free.add(slot);
				}
			}
			list.add(Json.obj("date", day, "time", String.join(",", free), "isReservation", mine ? "1" : "0"));
		}
		return Reply.ok(list);
	}

	/** One reservation per user: a new one, or the one whose id is sent, is (re)written. */
	private Reply addReservation(Request r, Store.User u) {
		String type = r.str("type");
		String code = r.str("code");
		String date = r.str("date");
		String time = r.str("time");
		if (!type.matches("0[123]")) {
			return Reply.err("请选择项目");
		}
		Store.Place shop = st.place("repairer", code);
		if (shop == null) {
			return Reply.err("门店不存在");
		}
		if (!reservationDays().contains(date)) {
			return Reply.err("预约日期无效");
		}
		if (!java.util.Arrays.asList(SLOTS).contains(time)) {
			return Reply.err("预约时段无效");
		}
		if (taken(u, code, date, time)) {
			return Reply.err("该时段已被预约");
		}
		String id = r.str("id");
		if (!id.isEmpty() && (u.reservation == null || !u.reservation.id.equals(id))) {
			return Reply.err("预约不存在");
		}
		if (u.reservation == null) {
			u.reservation = new Store.Reservation();
			u.reservation.id = st.nextId();
		}
		u.reservation.type = type;
		u.reservation.code = code;
		u.reservation.date = date;
		u.reservation.time = time;
		st.addMessage(u, "3", "", "养修预约成功", "您已预约" + shop.name + " " + date + " " + time);
		return Reply.ok(Json.obj("id", u.reservation.id), "预约成功");
	}

	private Reply reservation(Request r, Store.User u) {
		List<Object> list = new ArrayList<>();
		Store.Reservation res = u.reservation;
		if (res != null) {
			Store.Place shop = st.place("repairer", res.code);
			boolean upcoming = res.date.compareTo(Store.today()) >= 0;
			list.add(Json.obj("id", res.id, "isReservation", upcoming ? "1" : "0", "source", res.source,
					"date", res.date, "time", res.time, "type", res.type, "address", shop.address,
					"operatePlace", shop.name));
		}
		return Reply.ok(list);
	}

	/** Cancels the user's reservation whose id is sent. */
	private Reply cancelReservation(Request r, Store.User u) {
		if (u.reservation == null || !u.reservation.id.equals(r.str("id"))) {
			return Reply.err("预约不存在");
		}
		u.reservation = null;
		return Reply.ok("", "取消成功");
	}

	/** Rating (0.5 to 5) and text for one of the user's maintenance and repair records. */
	private Reply addReview(Request r, Store.User u) {
		Store.Record rec = null;
		for (Store.Record each : u.records) {
			if (each.id.equals(r.str("id"))) {
				rec = each;
			}
		}
		if (rec == null) {
			return Reply.err("记录不存在");
		}
		double rating;
		try {
			rating = Double.parseDouble(r.str("rating"));
		} catch (NumberFormatException e) {
			return Reply.err("请评分");
		}
		if (rating < 0.5 || rating > 5) {
			return Reply.err("请评分");
		}
		rec.rating = r.str("rating");
		rec.review = r.str("content");
		return Reply.ok("", "评价成功");
	}

	private Reply addRecord(Request r, Store.User u) {
		String type = r.str("type");
		if (!type.matches("0[123]")) {
			return Reply.err("请选择类型");
		}
		String km = r.str("totalKilometers");
		String content = r.str("content");
		if (!type.equals("03") && !km.matches("\\d{1,7}")) {
			return Reply.err("请输入正确的里程");
		}
		if (type.equals("03") && content.isEmpty()) {
			return Reply.err("请输入维修内容");
		}
		if (!r.str("price").matches("\\d+")) {
			return Reply.err("请输入正确的金额");
		}
		if (!r.str("date").matches("\\d{4}-\\d{1,2}-\\d{1,2}")) {
			return Reply.err("请选择日期");
		}
		if (r.str("repairerName").isEmpty()) {
			return Reply.err("请选择维修厂");
		}
		Store.Record rec = new Store.Record();
		rec.id = st.nextId();
		rec.type = type;
		rec.totalKilometers = type.equals("03") ? "" : km;
		rec.content = type.equals("03") ? content : "";
		rec.price = r.str("price");
		rec.date = r.str("date");
		rec.repairerName = r.str("repairerName");
		rec.repairerCode = r.str("repairerCode");
		u.records.add(rec);
		return Reply.ok("", "添加成功");
	}

	private Reply records(Request r, Store.User u) {
		List<Object> list = new ArrayList<>();
		for (int i = u.records.size() - 1; i >= 0; i--) {
			Store.Record rec = u.records.get(i);
			list.add(Json.obj("id", rec.id, "type", rec.type, "totalKilometers", rec.totalKilometers,
					"content", rec.content, "price", rec.price, "date", rec.date, "repairerName", rec.repairerName,
					"repairerCode", rec.repairerCode));
		}
		return Reply.ok(list);
	}

	// ---------------------------------------------------------------- packages, orders, payment

	static String[] product(String id) {
		for (String[] p : Store.PRODUCTS) {
			if (p[0].equals(id)) {
				return p;
			}
		}
		return null;
	}

	private static List<Object> products(String kind) {
		List<Object> list = new ArrayList<>();
		for (String[] p : Store.PRODUCTS) {
			if (p[1].equals(kind)) {
				list.add(Json.obj("packageId", p[0], "packageName", p[2], "price", p[3], "expiryDate", p[4],
						"flowValue", p[5], "content", p[7]));
			}
		}
		return list;
	}

	/** WIFI packages only for a terminal with a SIM card; member packages for everyone. */
	private Reply productKinds(Request r, Store.User u) {
		String kinds = Store.terminalWithSim(u) != null ? "wifi,member" : "member";
		return Reply.ok(Json.obj("serverProductList", kinds));
	}

	/** Three groups: yearly, other member packages, WIFI. */
	private static Reply productGroups() {
		String[][] groups = {{"年度套餐", "member", "12"}, {"会员套餐", "member", ""}, {"流量套餐", "wifi", ""}};
		List<Object> list = new ArrayList<>();
		for (String[] g : groups) {
			List<Object> items = new ArrayList<>();
			StringBuilder content = new StringBuilder();
			for (String[] p : Store.PRODUCTS) {
				boolean yearly = p[6].equals("12");
				if (!p[1].equals(g[1]) || (g[2].equals("12") != yearly)) {
					continue;
				}
				// 年度套餐的格子与流量套餐的一样读 flowValue：年度套餐填其有效期
				items.add(p[1].equals("wifi") || yearly ? Json.obj("packageId", p[0], "flowValue", yearly ? p[4] : p[5], "price", p[3])
						: Json.obj("packageId", p[0], "expiryDate", p[4], "price", p[3]));
				content.append(content.length() > 0 ? "," : "").append(p[2]);
			}
			list.add(Json.obj("name", g[0], "content", content, "detail", g[1].equals("wifi") ? "车载WIFI流量" : "违章查询等会员服务",
					"product", items));
		}
		return Reply.ok(list);
	}

	private Reply submitOrder(Request r, Store.User u) {
		String[] p = product(r.str("packageId"));
		if (p == null) {
			return Reply.err("套餐不存在");
		}
		if (u.terminals.isEmpty()) {
			return Reply.err("请先绑定设备");
		}
		if (p[1].equals("wifi") && Store.terminalWithSim(u) == null) {
			return Reply.err("设备不支持流量套餐");
		}
		Store.Order o = new Store.Order();
		o.orderNum = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + st.nextId();
		o.userId = u.id;
		o.packageId = p[0];
		o.cardType = r.str("cardType");
		st.orders.put(o.orderNum, o);
		return Reply.ok(Json.obj("orderName", p[2], "orderNum", o.orderNum, "orderAmount", p[3]), "下单成功");
	}

	private Store.Order order(Store.User u, String orderNum) {
		Store.Order o = st.orders.get(orderNum);
		return o != null && o.userId.equals(u.id) ? o : null;
	}

	/** "0" while the order may still be paid. */
	private Reply checkOrder(Request r, Store.User u) {
		Store.Order o = order(u, r.str("orderNum"));
		if (o == null) {
			return Reply.err("订单不存在");
		}
		if (o.paid) {
			return Reply.err("订单已支付");
		}
		String[] p = product(o.packageId);
		return Reply.ok(Json.obj("orderNum", o.orderNum, "orderName", p[2], "orderAmount", p[3], "status", "0"), "订单待支付");
	}

	/** The user's orders (CommonOrderList): type "1" unpaid only, "2" paid only, otherwise all. */
	private Reply orderList(Request r, Store.User u) {
		String type = r.str("type");
		List<Object> list = new ArrayList<>();
		for (Store.Order o : st.orders.values()) {
			if (!o.userId.equals(u.id) || ("1".equals(type) && o.paid) || ("2".equals(type) && !o.paid)) {
				continue;
			}
			String[] p = product(o.packageId);
			list.add(Json.obj("packageName", p[2], "orderNum", o.orderNum, "orderAmount", p[3], "packageType", p[1]));
		}
		return Reply.ok(list);
	}

	/** WeChat prepay parameters for an unpaid order, signed with MD5 over the sorted parameters. */
	private Reply unifiedOrder(Request r, Store.User u) {
		Store.Order o = order(u, r.str("orderNo"));
		if (o == null) {
			return Reply.err("订单不存在");
		}
		if (o.paid) {
			return Reply.err("订单已支付");
		}
		Map<String, String> params = new TreeMap<>();
		params.put("appid", "YOUR_WECHAT_APP_ID");
		params.put("partnerid", "YOUR_PARTNER_ID");
		params.put("prepayid", "wx" + o.orderNum);
		params.put("noncestr", Long.toHexString(st.random.nextLong() & Long.MAX_VALUE));
		params.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
		params.put("package", "Sign=WXPay");
		StringBuilder plain = new StringBuilder();
		for (Map.Entry<String, String> e : params.entrySet()) {
			plain.append(plain.length() > 0 ? "&" : "").append(e.getKey()).append('=').append(e.getValue());
		}
		params.remove("package");
		Map<String, Object> data = new java.util.LinkedHashMap<>(params);
		data.put("sign", md5(plain.toString()).toUpperCase());
		List<Object> list = new ArrayList<>();
		list.add(data);
		return Reply.ok(list);
	}

	// ---------------------------------------------------------------- dashcam

	private Reply recorderSwitch(Request r, Store.User u) {
		if (!Store.hasRecorder(u)) {
			return Reply.err("设备不支持行车记录仪");
		}
		return Reply.ok("", "设备支持");
	}

	/** 01 remote photo, 02 remote video: the terminal's capture is stored as a new media item. */
	private Reply downCmd(Request r, Store.User u) {
		if (!Store.hasRecorder(u)) {
			return Reply.err("设备不支持行车记录仪");
		}
		String cmd = r.str("cmdType");
		if (!cmd.equals("01") && !cmd.equals("02")) {
			return Reply.err("指令类型错误");
		}
		Store.Media m = new Store.Media();
		m.id = st.nextId();
		m.createTime = Store.now();
		m.imageUrl = st.putFile("media/" + m.id + ".png", Store.png(m.id + m.createTime, 64, 48), "image/png");
		if (cmd.equals("01")) {
			m.type = "1";
		} else {
			m.type = "2";
			// 视频内容的替身：一段字节
			byte[] video = ("stand-in video " + m.id + " " + m.createTime).getBytes(java.nio.charset.StandardCharsets.UTF_8);
			m.videoUrl = st.putFile("media/" + m.id + ".mp4", video, "video/mp4");
		}
		u.media.add(m);
		return Reply.ok("", "指令已下发");
	}

	/** Newest first; load-more sends lastId and gets the items older than it. */
	private Reply mediaList(Request r, Store.User u) {
		if (!Store.hasRecorder(u)) {
			return Reply.err("设备不支持行车记录仪");
		}
		int pageSize = parseInt(r.str("pageSize"), 5);
		int pageNum = parseInt(r.str("pageNum"), 1);
		String lastId = r.str("lastId");
		List<Store.Media> newest = new ArrayList<>();
		for (int i = u.media.size() - 1; i >= 0; i--) {
			newest.add(u.media.get(i));
		}
		int from = (Math.max(1, pageNum) - 1) * pageSize;
		if (!lastId.isEmpty()) {
			from = newest.size();
			for (int i = 0; i < newest.size(); i++) {
				if (newest.get(i).id.equals(lastId)) {
					from = i + 1;
				}
			}
		}
		int images = 0;
		int videos = 0;
		for (Store.Media m : u.media) {
			if (m.type.equals("1")) {
				images++;
			} else {
				videos++;
			}
		}
		List<Object> items = new ArrayList<>();
		for (int i = from; i < newest.size() && items.size() < pageSize; i++) {
			Store.Media m = newest.get(i);
			items.add(Json.obj("id", m.id, "mediaType", m.type, "imageUrl", m.imageUrl, "videoUrl", m.videoUrl,
					"createTime", m.createTime));
		}
		List<Object> list = new ArrayList<>();
		list.add(Json.obj("imageCount", images, "videoCount", videos, "mediaList", items));
		return Reply.ok(list);
	}

	// ---------------------------------------------------------------- statistics

	/**
	 * One entry per day from startDate to endDate (7 days ending endDate when startDate is missing):
	 * hardAcceleration num = hard accelerations, kilometer num = km driven, oil num = litres refuelled,
	 * count = trips that day (oil: refuels in the whole range).
	 */
	private Reply countAll(Request r, Store.User u) {
		Date end = parseDate(r.str("endDate"));
		if (end == null) {
			end = new Date();
		}
		Date start = parseDate(r.str("startDate"));
		Calendar c = Calendar.getInstance();
		c.setTime(end);
		c.add(Calendar.DATE, -6);
		if (start == null || start.after(end)) {
			start = c.getTime();
		}
		SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
		SimpleDateFormat period = new SimpleDateFormat("MMdd");
		List<String> days = new ArrayList<>();
		c.setTime(start);
		while (!c.getTime().after(end) && days.size() < MAX_STAT_DAYS) {
			days.add(day.format(c.getTime()));
			c.add(Calendar.DATE, 1);
		}
		int refuels = 0;
		for (Store.Trip t : u.trips) {
			if (days.contains(t.date) && t.refuelLitres > 0) {
				refuels++;
			}
		}
		List<Object> acc = new ArrayList<>();
		List<Object> km = new ArrayList<>();
		List<Object> oil = new ArrayList<>();
		for (String d : days) {
			int trips = 0;
			int hard = 0;
			double kilometers = 0;
			double litres = 0;
			for (Store.Trip t : u.trips) {
				if (t.date.equals(d)) {
					trips++;
					hard += t.hardAccelerations;
					kilometers += t.kilometers;
					litres += t.refuelLitres;
				}
			}
			String p;
			try {
				p = period.format(day.parse(d));
			} catch (ParseException e) {
				throw new IllegalStateException(e);
			}
			acc.add(Json.obj("periods", p, "num", hard, "count", trips));
			km.add(Json.obj("periods", p, "num", kilometers, "count", trips));
			oil.add(Json.obj("periods", p, "num", litres, "count", refuels));
		}
		return Reply.ok(Json.obj("hardAcceleration", acc, "kilometer", km, "oil", oil));
	}

	// ---------------------------------------------------------------- feedback, configuration, update

	private Reply feedback(Request r, Store.User u) {
		if (r.str("description").isEmpty()) {
			return Reply.err("反馈内容不能为空");
		}
		u.feedback.add(r.str("description"));
		return Reply.ok("", "感谢您的反馈");
	}

	private Reply cardType(Request r, Store.User u) {
		Store.Device sim = Store.terminalWithSim(u);
		return Reply.ok(Json.obj("cardType", sim == null ? "" : "1", "isHiCard", sim != null,
				"iccid", sim == null ? "" : sim.iccid));
	}

	private Reply h5Urls() {
		List<Object> list = new ArrayList<>();
		for (String[] page : H5_PAGES) {
			list.add(Json.obj("type", page[0], "url", st.baseUrl + "/resources/h5/" + page[1] + ".html"));
		}
		return Reply.ok(list);
	}

	private Map<String, Object> banner(String name, String urlType, String serveType) {
		return Json.obj("imageUrl", st.baseUrl + "/img/" + name + ".png", "urlType", urlType, "serveType", serveType,
				"url", urlType.equals("0") ? st.baseUrl + "/resources/h5/" + name + ".html" : "");
	}

	/** [{homePage:{banner,content}}, {serve:{banner}}, {find:{banner}}], in this order. */
	private Reply banners() {
		List<Object> home = new ArrayList<>();
		home.add(banner("home_banner1", "0", ""));
		home.add(banner("home_banner2", "1", "6"));
		List<Object> serve = new ArrayList<>();
		serve.add(banner("serve_banner1", "1", "2"));
		List<Object> find = new ArrayList<>();
		find.add(banner("find_banner1", "0", ""));
		List<Object> list = new ArrayList<>();
		list.add(Json.obj("homePage", Json.obj("banner", home, "content", banner("home_content", "2", ""))));
		list.add(Json.obj("serve", Json.obj("banner", serve)));
		list.add(Json.obj("find", Json.obj("banner", find)));
		return Reply.ok(list);
	}

	/** client_version header against the published version: 0 none, 1 optional, 2 forced. */
	private Reply upgrade(Request r) {
		int client = parseInt(r.header("client_version") == null ? "" : r.header("client_version").trim(), -1);
		List<Object> list = new ArrayList<>();
		if (client < 0 || st.appVersion <= client) {
			list.add(Json.obj("upgrade", "0", "url", "", "feature", ""));
		} else {
			String url = st.appUrl;
			list.add(Json.obj("upgrade", st.appUpdateForced ? "2" : "1", "url", url,
					"feature", "新版本" + st.appVersion + "已发布"));
		}
		return Reply.ok(list, "");
	}

	// ---------------------------------------------------------------- helpers

	private static int parseInt(String s, int fallback) {
		try {
			return Integer.parseInt(s);
		} catch (NumberFormatException e) {
			return fallback;
		}
	}

	private static Date parseDate(String s) {
		for (String pattern : new String[] {"yyyy-MM-dd", "yyyyMMdd"}) {
			try {
				SimpleDateFormat f = new SimpleDateFormat(pattern);
				f.setLenient(false);
				return f.parse(s);
			} catch (ParseException e) {
				// 下一种格式
			}
		}
		return null;
	}

	static String md5(String s) {
		try {
			StringBuilder sb = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(java.nio.charset.StandardCharsets.UTF_8))) {
				sb.append(String.format("%02x", b));
			}
			return sb.toString();
		} catch (java.security.NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}
}
