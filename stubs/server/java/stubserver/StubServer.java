/*
 * Stand-in for the app's backend (the real tbox server at https://m.carlink.example:450 can't be
 * had). Plain JDK HTTP server on 127.0.0.1 with in-memory state; the app reaches it when the
 * system property tbox.server (read by com.android.http.HttpManager) is set to url().
 *
 * Paths: /servlet/obd/..., /servlet/tbox/..., /servlet/upgrade (JSON envelope, always HTTP 200),
 * /resources/protocol.html, /m/resources/vipPrivilegeInfo.html and /resources/h5/<page>.html (pages), /files/... (uploaded and
 * generated files, with Range support), /img/<name>.png (generated images). Repeated slashes
 * are folded, GET and POST are treated alike, query and form parameters are merged.
 *
 * Tests: StubServer server = StubServer.start(0); ... server.url() ... server.stop();
 * Standalone: java -cp target/test-classes stubserver.StubServer [port]   (default 8450)
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public final class StubServer {

	static final int DEFAULT_PORT = 8450;

	interface Handler {
		Reply handle(Request r);
	}

	interface UserHandler {
		Reply handle(Request r, Store.User u);
	}

	/** Runs h with the calling user, or answers "please log in" when there is none. */
	static Handler withUser(Store store, UserHandler h) {
		return r -> {
			Store.User u = store.user(r);
			return u == null ? Reply.err("请先登录") : h.handle(r, u);
		};
	}

	private final HttpServer http;
	private final ExecutorService pool;
	private final Store store;
	private final Map<String, Handler> routes = new LinkedHashMap<>();
	private final String url;
	private volatile boolean log;
	private final List<String> addresses = new ArrayList<>();

	private StubServer(int port) throws IOException {
		store = new Store();
		new AccountApi(store).register(routes);
		new DeviceApi(store).register(routes);
		new MessageApi(store).register(routes);
		new PlaceApi(store).register(routes);
		new ServiceApi(store).register(routes);
		http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		pool = Executors.newFixedThreadPool(8, r -> {
			Thread t = new Thread(r, "stubserver");
			t.setDaemon(true);
			return t;
		});
		http.setExecutor(pool);
		http.createContext("/", this::handle);
		url = "http://127.0.0.1:" + http.getAddress().getPort();
		store.baseUrl = url;
	}

	/** Starts on 127.0.0.1; port 0 picks a free port. */
	public static StubServer start(int port) throws IOException {
		StubServer server = new StubServer(port);
		server.http.start();
		return server;
	}

	/** "http://127.0.0.1:PORT", the value for the tbox.server property. */
	public String url() {
		return url;
	}

	public void stop() {
		http.stop(0);
		pool.shutdownNow();
	}

	public static void main(String[] args) throws IOException {
		StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT);
		server.log = true;
		System.out.println("StubServer listening on " + server.url());
		System.out.println("Run the app with -Dtbox.server=" + server.url());
	}

	// ---------------------------------------------------------------- test hooks

	/** Every request address (path and query) in the order received, as a proxy's log holds them. */
	public List<String> requestAddresses() {
		synchronized (addresses) {
			return new ArrayList<>(addresses);
		}
	}

	/** The last verify code "sent" to this phone (the SMS stand-in), or null. */
	public String lastVerifyCode(String phone) {
		synchronized (store) {
			return store.codes.get(phone);
		}
	}

	/** Marks an order paid, as the payment provider's notice would; a member package sets vipLevel "3". */
	public void setOrderPaid(String orderNum) {
		synchronized (store) {
			Store.Order o = store.orders.get(orderNum);
			if (o == null) {
				throw new IllegalArgumentException("no order " + orderNum);
			}
			o.paid = true;
			Store.User u = store.users.get(o.userId);
			String[] p = ServiceApi.product(o.packageId);
			if (p[1].equals("member")) {
				u.vipLevel = "3";
			}
			store.addMessage(u, "7", "", "支付成功", "订单" + o.orderNum + "已支付," + p[2] + "已开通");
		}
	}

	/** Publishes app version versionCode: /upgrade offers it (forced or not) to clients below it. */
	public void setAppVersion(int versionCode, boolean forced) {
		synchronized (store) {
			store.appVersion = versionCode;
			store.appUpdateForced = forced;
			store.appUrl = store.putFile("apk/tbox-" + versionCode + ".apk", apk(versionCode),
					"application/vnd.android.package-archive");
		}
	}

	/** A trip the user's terminal reported (date yyyy-MM-dd); feeds countAll and the mileage. */
	public void addTrip(String userName, String date, double kilometers, int hardAccelerations, double refuelLitres) {
		synchronized (store) {
			Store.User u = userNamed(userName);
			Store.Trip t = new Store.Trip();
			t.date = date;
			t.kilometers = kilometers;
			t.hardAccelerations = hardAccelerations;
			t.refuelLitres = refuelLitres;
			u.trips.add(t);
		}
	}

	/** A position the terminal reported (only the device does): login answers it as the car's, at the nearest place's address. */
	public void reportCarPosition(String guid, double latitude, double longitude) {
		synchronized (store) {
			Store.Place near = null;
			for (Store.Place p : store.places) {
				if (!p.address.isEmpty() && (near == null || Store.distance(latitude, longitude, p.latitude, p.longitude)
						< Store.distance(latitude, longitude, near.latitude, near.longitude))) {
					near = p;
				}
			}
			store.devices.get(guid).position = new String[] {String.valueOf(latitude), String.valueOf(longitude),
					near.address, Store.now()};
		}
	}

	/** A place one user shares with another (the app's own share screen is missing). */
	public void addFriendShare(String fromUser, String toUser, String name, String address,
			double latitude, double longitude) {
		synchronized (store) {
			Store.User from = userNamed(fromUser);
			Store.User to = userNamed(toUser);
			Store.Share s = new Store.Share();
			s.id = store.nextId();
			s.fromNickname = from.nickname;
			s.fromImg = from.img.isEmpty() ? url + "/img/avatar_" + from.id + ".png" : from.img;
			s.name = name;
			s.address = address;
			s.latitude = latitude;
			s.longitude = longitude;
			s.createTime = Store.now();
			to.shares.add(s);
		}
	}

	/** The destination last sent to this terminal by /tbox/navi (longitude, latitude, address, name), or null. */
	public String[] lastNavigation(String guid) {
		synchronized (store) {
			Store.Device d = store.devices.get(guid);
			return d == null || d.lastNavi == null ? null : d.lastNavi.clone();
		}
	}

	/** A message the backend sends the user (type as /tbox/messageType lists them); returns its id. */
	public String addMessage(String userName, String type, String subType, String name, String description) {
		synchronized (store) {
			return store.addMessage(userNamed(userName), type, subType, name, description).id;
		}
	}

	/** The names of the user's messages of this type, as the server holds them now. */
	public List<String> messageNames(String userName, String type) {
		synchronized (store) {
			List<String> names = new ArrayList<>();
			for (Store.Message m : userNamed(userName).messages) {
				if (type.equals(m.type)) {
					names.add(m.name);
				}
			}
			return names;
		}
	}

	/** A fault report of the user's terminal (type 6): each fault is {name, data}, dated now. */
	public String addFaultMessage(String userName, String title, String content, String[]... faults) {
		synchronized (store) {
			List<Object> list = new ArrayList<>();
			for (String[] f : faults) {
				list.add(Json.obj("name", f[0], "data", f[1], "date", Store.now()));
			}
			Store.Message m = store.addMessage(userNamed(userName), "6", "", title, list);
			m.faultTitle = title;
			m.faultContent = content;
			return m.id;
		}
	}

	/** A terminal of the inventory bound to the user and active, as binding and activation leave it. */
	public void bindTerminal(String userName, String guid) {
		synchronized (store) {
			Store.User u = userNamed(userName);
			Store.Device d = store.devices.get(guid);
			d.ownerId = u.id;
			u.terminals.add(d);
		}
	}

	private Store.User userNamed(String nameOrPhone) {
		Store.User u = store.userByNameOrPhone(nameOrPhone);
		if (u == null) {
			throw new IllegalArgumentException("no user " + nameOrPhone);
		}
		return u;
	}

	// ---------------------------------------------------------------- transport

	private void handle(HttpExchange ex) throws IOException {
		try {
			// "//resources/..." would parse as an authority, so the path is cut from the raw request target
			String target = ex.getRequestURI().toString().replaceFirst("^[A-Za-z]+://[^/]*", "");
			String path = target.replaceFirst("[?#].*$", "").replaceAll("/{2,}", "/");
			if (log) {
				System.out.println(ex.getRequestMethod() + " " + ex.getRequestURI());
			}
			synchronized (addresses) {
				addresses.add(target);
			}
			if (path.startsWith("/servlet/")) {
				api(ex, path.substring("/servlet".length()));
			} else if (path.startsWith("/files/")) {
				Store.StoredFile f;
				synchronized (store) {
					f = store.files.get(path.substring("/files/".length()));
				}
				if (f == null) {
					send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
				} else {
					sendFile(ex, f.bytes, f.contentType);
				}
			} else if (path.startsWith("/img/") && path.endsWith(".png")) {
				sendFile(ex, Store.png(path, 64, 64), "image/png");
			} else if (path.equals("/resources/protocol.html")) {
				send(ex, 200, "text/html;charset=UTF-8", protocolPage().getBytes(StandardCharsets.UTF_8));
			} else if (path.equals("/m/resources/vipPrivilegeInfo.html")) {
				send(ex, 200, "text/html;charset=UTF-8", "<!DOCTYPE html><html><head><meta charset=\"UTF-8\"><title>会员特权</title></head><body><h3>会员特权</h3></body></html>".getBytes(StandardCharsets.UTF_8));
			} else if (path.startsWith("/resources/h5/") && path.endsWith(".html")) {
				send(ex, 200, "text/html;charset=UTF-8", h5Page(ex, path).getBytes(StandardCharsets.UTF_8));
			} else {
				send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
			}
		} catch (RuntimeException | IOException e) {
			e.printStackTrace();
			throw e;
		} finally {
			ex.close();
		}
	}

	private void api(HttpExchange ex, String route) throws IOException {
		Handler h = routes.get(route);
		if (h == null) {
			send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
			return;
		}
		Request r = Request.parse(ex, route);
		Reply reply;
		synchronized (store) {
			store.session(r);
			try {
				reply = h.handle(r);
			} catch (RuntimeException e) {
				// 程序错误也回 200，否则 app 只会提示“当前网络不给力”
				e.printStackTrace();
				reply = Reply.err("-99", "服务器内部错误");
			}
		}
		if (!r.session.id.equals(r.cookieSession)) {
			ex.getResponseHeaders().add("Set-Cookie", Request.COOKIE + "=" + r.session.id + "; Path=/");
		}
		if (log) {
			System.out.println("  -> " + reply.json());
		}
		send(ex, 200, "application/json;charset=UTF-8", reply.json().getBytes(StandardCharsets.UTF_8));
	}

	/** Whole file, or the inclusive byte range asked for with "Range: bytes=a-b" (206). */
	private static void sendFile(HttpExchange ex, byte[] bytes, String contentType) throws IOException {
		ex.getResponseHeaders().set("Accept-Ranges", "bytes");
		String range = ex.getRequestHeaders().getFirst("Range");
		if (range != null && range.trim().startsWith("bytes=") && bytes.length > 0) {
			String spec = range.trim().substring("bytes=".length());
			int dash = spec.indexOf('-');
			try {
				long start = dash == 0 ? Math.max(0, bytes.length - Long.parseLong(spec.substring(1)))
						: Long.parseLong(spec.substring(0, dash).trim());
				long end = dash == 0 || dash == spec.length() - 1 ? bytes.length - 1
						: Math.min(bytes.length - 1, Long.parseLong(spec.substring(dash + 1).trim()));
				if (start <= end && start < bytes.length) {
					ex.getResponseHeaders().set("Content-Range", "bytes " + start + "-" + end + "/" + bytes.length);
					byte[] part = java.util.Arrays.copyOfRange(bytes, (int) start, (int) end + 1);
					send(ex, 206, contentType, part);
					return;
				}
			} catch (NumberFormatException e) {
				// 不认识的 Range 按整个文件回答
			}
		}
		send(ex, 200, contentType, bytes);
	}

	private static void send(HttpExchange ex, int status, String contentType, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", contentType);
		if ("HEAD".equals(ex.getRequestMethod())) {
			ex.getResponseHeaders().set("Content-Length", String.valueOf(body.length));
			ex.sendResponseHeaders(status, -1);
			return;
		}
		ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(body);
		}
	}

	private static String protocolPage() {
		return "<!DOCTYPE html><html><head><meta charset=\"UTF-8\"><title>用户协议</title></head><body>"
				+ "<h3>用户服务协议</h3>"
				+ "<p>1. 用户注册时应提供真实、准确的手机号码，并妥善保管账号和密码。</p>"
				+ "<p>2. 车载终端采集的车况、位置和行程数据仅用于向用户提供车联服务。</p>"
				+ "<p>3. 用户绑定、更换终端及订购套餐，以服务端记录为准。</p>"
				+ "<p>4. 用户不得利用本服务从事违反法律法规的活动。</p>"
				+ "</body></html>";
	}

	/** A page for each H5 url handed out by /tbox/gethttpurl and the banners: names the page and the parameters it got. */
	private static String h5Page(HttpExchange ex, String path) {
		String name = path.substring("/resources/h5/".length(), path.length() - ".html".length());
		String query = ex.getRequestURI().getQuery();
		return "<!DOCTYPE html><html><head><meta charset=\"UTF-8\"><title>" + escape(name) + "</title></head><body>"
				+ "<h3>" + escape(name) + "</h3><p>" + escape(query == null ? "" : query) + "</p></body></html>";
	}

	private static String escape(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}

	/** The published package: a zip whose one entry names its version. */
	private static byte[] apk(int versionCode) {
		try {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
				zip.putNextEntry(new ZipEntry("version.txt"));
				zip.write(("versionCode=" + versionCode + "\n").getBytes(StandardCharsets.UTF_8));
				zip.closeEntry();
			}
			return bytes.toByteArray();
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}
}
