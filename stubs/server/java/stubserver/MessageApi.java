/*
 * Stand-in for the app's backend (the real tbox server can't be had): messages and friend
 * shares. Lists by type, newest first, paged by date; read and delete change the unread counts
 * that messageType and the LoginBean (messageNum, friendShareNum) report.
 */
package stubserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class MessageApi {

	static final int PAGE_SIZE = 10;

	/** type, row title */
	static final String[][] TYPES = {
			{"0", "车况信息"}, {"1", "违章信息"}, {"2", "推广信息"}, {"3", "养修提醒"}, {"6", "故障信息"}, {"7", "通知"},
	};

	private final Store st;
	/** user id -> ids of the friend shares served since the user's last first page */
	private final Map<String, Set<String>> served = new HashMap<>();

	MessageApi(Store store) {
		this.st = store;
	}

	void register(Map<String, StubServer.Handler> routes) {
		routes.put("/tbox/messageType", StubServer.withUser(st, this::messageTypes));
		routes.put("/tbox/message", StubServer.withUser(st, this::messages));
		routes.put("/tbox/readMessage", StubServer.withUser(st, this::readMessage));
		routes.put("/tbox/deleteMessage", StubServer.withUser(st, this::deleteMessage));
		routes.put("/tbox/deleteMessageByType", StubServer.withUser(st, this::deleteByType));
		routes.put("/tbox/friendShare", StubServer.withUser(st, this::shares));
		routes.put("/tbox/readFriendShare", StubServer.withUser(st, this::readShare));
		routes.put("/tbox/deleteFriendShare", StubServer.withUser(st, this::deleteShare));
		routes.put("/tbox/addFriendShare", StubServer.withUser(st, this::addShare));
	}

	private static boolean knownType(String type) {
		for (String[] t : TYPES) {
			if (t[0].equals(type)) {
				return true;
			}
		}
		return false;
	}

	/** The messageTypeId of a row is its type code. */
	private Reply messageTypes(Request r, Store.User u) {
		List<Object> list = new ArrayList<>();
		for (String[] t : TYPES) {
			int unread = 0;
			Store.Message latest = null;
			for (Store.Message m : u.messages) {
				if (m.type.equals(t[0])) {
					latest = m;
					if ("0".equals(m.readed)) {
						unread++;
					}
				}
			}
			String content = latest == null ? "" : latest.description instanceof String ? (String) latest.description : latest.name;
			list.add(Json.obj("id", t[0], "type", t[0], "name", t[1], "content", content, "total", unread));
		}
		return Reply.ok(list);
	}

	/** Newest first; a non-empty date returns the page older than it. */
	private Reply messages(Request r, Store.User u) {
		String type = r.str("messageTypeId");
		if (!knownType(type)) {
			return Reply.err("消息类型错误").with("code", "500").with("msg", "消息类型错误");
		}
		String before = r.str("date");
		List<Object> list = new ArrayList<>();
		for (int i = u.messages.size() - 1; i >= 0 && list.size() < PAGE_SIZE; i--) {
			Store.Message m = u.messages.get(i);
			if (m.type.equals(type) && (before.isEmpty() || m.date.compareTo(before) < 0)) {
				list.add(Json.obj("id", m.id, "name", m.name, "description", m.description, "date", m.date,
						"readed", m.readed, "imgPath", m.imgPath, "subType", m.subType, "faultTitle", m.faultTitle,
						"faultContent", m.faultContent, "descriptionURL", m.descriptionURL));
			}
		}
		// 养修提醒列表读 code/msg/obj
		return Reply.ok(list).with("code", "200").with("msg", "成功").with("obj", list);
	}

	private Store.Message message(Store.User u, String id) {
		for (Store.Message m : u.messages) {
			if (m.id.equals(id)) {
				return m;
			}
		}
		return null;
	}

	private Reply readMessage(Request r, Store.User u) {
		Store.Message m = message(u, r.str("id"));
		if (m == null) {
			return Reply.err("消息不存在");
		}
		m.readed = "1";
		return Reply.ok("");
	}

	private Reply deleteMessage(Request r, Store.User u) {
		Store.Message m = message(u, r.str("id"));
		if (m == null) {
			return Reply.err("消息不存在");
		}
		u.messages.remove(m);
		return Reply.ok("", "删除成功");
	}

	private Reply deleteByType(Request r, Store.User u) {
		String type = r.str("messageTypeId");
		if (!knownType(type)) {
			return Reply.err("消息类型错误").with("code", "500").with("msg", "消息类型错误");
		}
		u.messages.removeIf(m -> m.type.equals(type));
		return Reply.ok("", "删除成功").with("code", "200").with("msg", "删除成功");
	}

	/**
	 * Newest first; load-more (refresh "0") sends the createTime of the last item it has and gets those
	 * not newer, less the ones served since the first page (createTime counts whole seconds).
	 */
	private Reply shares(Request r, Store.User u) {
		boolean more = "0".equals(r.str("refresh"));
		String before = more ? r.str("createTime") : "";
		if (!more || !served.containsKey(u.id)) {
			served.put(u.id, new HashSet<>());
		}
		Set<String> seen = served.get(u.id);
		List<Object> list = new ArrayList<>();
		for (int i = u.shares.size() - 1; i >= 0 && list.size() < PAGE_SIZE; i--) {
			Store.Share s = u.shares.get(i);
			if ((before.isEmpty() || s.createTime.compareTo(before) <= 0) && seen.add(s.id)) {
				list.add(Json.obj("id", s.id, "userNickname", s.fromNickname, "userImg", s.fromImg, "name", s.name,
						"address", s.address, "createTime", s.createTime, "readed", s.readed,
						"longitude", s.longitude, "latitude", s.latitude));
			}
		}
		return Reply.ok(list);
	}

	private Store.Share share(Store.User u, String id) {
		for (Store.Share s : u.shares) {
			if (s.id.equals(id)) {
				return s;
			}
		}
		return null;
	}

	private Reply readShare(Request r, Store.User u) {
		Store.Share s = share(u, r.str("id"));
		if (s == null) {
			return Reply.err("分享不存在");
		}
		s.readed = "1";
		return Reply.ok("");
	}

	/** ShareAdd: the place goes to each user among the picked phone numbers (comma-separated, as the phone book holds them). */
	private Reply addShare(Request r, Store.User u) {
		List<Store.User> to = new ArrayList<>();
		for (String phone : r.str("phoneNums").split(",")) {
			Store.User f = st.userByPhone(phone.replaceAll("^\\s*\\+86|[^0-9]", ""));
			if (f != null) {
				to.add(f);
			}
		}
		if (to.isEmpty()) {
			return Reply.err("联系人还没有注册");
		}
		for (Store.User f : to) {
			Store.Share s = new Store.Share();
			s.id = st.nextId();
			s.fromNickname = u.nickname;
			s.fromImg = u.img.isEmpty() ? st.baseUrl + "/img/avatar_" + u.id + ".png" : u.img;
			s.name = r.str("name");
			s.address = r.str("address");
			s.latitude = r.str("latitude").isEmpty() ? 0 : Double.parseDouble(r.str("latitude"));
			s.longitude = r.str("longitude").isEmpty() ? 0 : Double.parseDouble(r.str("longitude"));
			s.createTime = Store.now();
			f.shares.add(s);
		}
		return Reply.ok("", "分享成功");
	}

	private Reply deleteShare(Request r, Store.User u) {
		Store.Share s = share(u, r.str("id"));
		if (s == null) {
			return Reply.err("分享不存在");
		}
		u.shares.remove(s);
		return Reply.ok("", "删除成功");
	}
}
