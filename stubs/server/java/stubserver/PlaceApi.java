/*
 * Stand-in for the app's backend (the real tbox server can't be had): places around the
 * request's position (fuel stations, parking, maintenance points, 4S repairers, read from
 * /places.tsv, kept within a radius and sorted by distance), weather of the nearest city,
 * send-to-car navigation, road rescue numbers and the violation lookup.
 */
package stubserver;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

final class PlaceApi {

	static final double RADIUS_METRES = 20000;
	static final double WEATHER_RADIUS_METRES = 100000;
	static final int MAX_PLACES = 20;

	/** rescue type, title, description, phone */
	static final String[][] RESCUE = {
			{"送油", "送油服务", "燃油耗尽时送油上门", "4000000001"},
			{"保险", "保险报案", "事故后请及时报案", "4000000002"},
			{"道路救援", "拖车救援", "拖车 搭电 故障救援", "4000000003"},
			{"换胎", "换胎服务", "现场更换备胎", "4000000004"},
	};

	private final Store st;

	PlaceApi(Store store) {
		this.st = store;
	}

	void register(Map<String, StubServer.Handler> routes) {
		routes.put("/tbox/stations", r -> around(r, "station"));
		routes.put("/tbox/parkingArea", r -> around(r, "park"));
		// MaintenanceLocationList reads the list as code "200" / obj
		routes.put("/tbox/maintenancePoint", r -> {
			Reply reply = around(r, "maint");
			return reply.isOk() ? reply.with("code", "200").with("obj", reply.body.get("data")) : reply;
		});
		routes.put("/tbox/repairerList", r -> around(r, "repairer"));
		routes.put("/tbox/weather", this::weather);
		routes.put("/tbox/navi", StubServer.withUser(st, this::navi));
		routes.put("/tbox/rescueInfo", r -> rescue());
		routes.put("/tbox/violateRegulationsInit", this::violations);
	}

	private static double[] position(Request r, String latKey, String lonKey) {
		try {
			double lat = Double.parseDouble(r.str(latKey));
			double lon = Double.parseDouble(r.str(lonKey));
			if (Math.abs(lat) > 90 || Math.abs(lon) > 180) {
				return null;
			}
			return new double[] {lat, lon};
		} catch (NumberFormatException e) {
			return null;
		}
	}

	/** Places of one kind within the radius, nearest first, as the screens of that kind read them. */
	private Reply around(Request r, String kind) {
		double[] pos = position(r, "latitude", "longitude");
		if (pos == null) {
			return Reply.err("位置信息错误");
		}
		List<Store.Place> near = new ArrayList<>();
		for (Store.Place p : st.places) {
			if (p.kind.equals(kind) && Store.distance(pos[0], pos[1], p.latitude, p.longitude) <= RADIUS_METRES) {
				near.add(p);
			}
		}
		near.sort(Comparator.comparingDouble(p -> Store.distance(pos[0], pos[1], p.latitude, p.longitude)));
		List<Object> list = new ArrayList<>();
		for (Store.Place p : near.subList(0, Math.min(MAX_PLACES, near.size()))) {
			long metres = Math.round(Store.distance(pos[0], pos[1], p.latitude, p.longitude));
			Map<String, Object> item;
			if (kind.equals("repairer")) {
				item = Json.obj("code", p.code, "name", p.name, "address", p.address, "distance", metres,
						"phone", p.phone, "latitude", p.latitude, "longitude", p.longitude);
			} else {
				item = Json.obj("name", p.name, "address", p.address, "distance", metres,
						"latitude", p.latitude, "longitude", p.longitude);
			}
			if (kind.equals("station")) {
				item.put("prices", Json.write(prices(p.extra)));
			} else if (kind.equals("park")) {
				item.put("price", p.extra);
				item.put("coordinate", p.longitude + "," + p.latitude);
			} else if (kind.equals("maint")) {
				item.put("phone", p.phone);
			}
			list.add(item);
		}
		return Reply.ok(list);
	}

	/** "92#=6.85;95#=7.29" -> [{"name":"92#","price":"6.85"},..] */
	private static List<Object> prices(String extra) {
		List<Object> list = new ArrayList<>();
		for (String pair : extra.split(";")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				list.add(Json.obj("name", pair.substring(0, eq), "price", pair.substring(eq + 1)));
			}
		}
		return list;
	}

	/** The weather text of the nearest city in the data file. */
	private Reply weather(Request r) {
		double[] pos = position(r, "latitude", "longitude");
		if (pos == null) {
			return Reply.err("位置信息错误");
		}
		Store.Place best = null;
		double bestDistance = WEATHER_RADIUS_METRES;
		for (Store.Place p : st.places) {
			double d = Store.distance(pos[0], pos[1], p.latitude, p.longitude);
			if (p.kind.equals("weather") && d <= bestDistance) {
				best = p;
				bestDistance = d;
			}
		}
		if (best == null) {
			return Reply.err("暂无天气信息");
		}
		return Reply.ok(best.extra);
	}

	/** Sends a destination to the car terminal: kept as the device's last destination. */
	private Reply navi(Request r, Store.User u) {
		double[] pos = position(r, "lat", "lon");
		if (pos == null) {
			return Reply.err("目的地坐标错误");
		}
		if (u.terminals.isEmpty()) {
			return Reply.err("未绑定设备");
		}
		Store.Device d = u.terminals.get(0);
		d.lastNavi = new String[] {String.valueOf(pos[1]), String.valueOf(pos[0]), r.str("address"), r.str("name")};
		// MaintenanceLocationListCar reads code "200"
		return Reply.ok("", "发送成功").with("code", "200");
	}

	private static Reply rescue() {
		List<Object> list = new ArrayList<>();
		for (String[] row : RESCUE) {
			List<Object> items = new ArrayList<>();
			items.add(Json.obj("title", row[1], "description", row[2], "tel", row[3]));
			list.add(Json.obj("type", row[0], "data", items));
		}
		return Reply.ok(list);
	}

	private Reply violations(Request r) {
		String carNum = r.str("carNum").toUpperCase();
		String engineNum = r.str("engineNum");
		if (carNum.isEmpty()) {
			return Reply.err("请输入车牌号");
		}
		if (engineNum.isEmpty()) {
			return Reply.err("请输入发动机号");
		}
		List<Object> list = new ArrayList<>();
		for (String[] v : Store.violations(r.str("city"), carNum, engineNum)) {
			list.add(Json.obj("money", v[6], "fen", v[7], "date", v[3], "carNum", v[1], "area", v[4], "act", v[5],
					"checktime", Store.now()));
		}
		return Reply.ok(list);
	}
}
