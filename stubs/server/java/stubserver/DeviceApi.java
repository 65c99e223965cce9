/*
 * Stand-in for the app's backend (the real tbox server can't be had): terminals and the car.
 * Equipment check against the inventory, binding (activation answers "-15" for a few
 * userStatus polls), second terminal, change of terminal, fault check (the faults of the latest
 * fault report), recorder settings, car info and updates, car models by brand and by VIN, colours.
 */
package stubserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class DeviceApi {

	private final Store st;

	DeviceApi(Store store) {
		this.st = store;
	}

	void register(Map<String, StubServer.Handler> routes) {
		routes.put("/obd/checkEquipment", StubServer.withUser(st, this::checkEquipment));
		routes.put("/obd/binding", StubServer.withUser(st, this::binding));
		routes.put("/obd/bindingOtherTerminal", StubServer.withUser(st, this::bindingOther));
		routes.put("/obd/userStatus", StubServer.withUser(st, this::userStatus));
		routes.put("/obd/changeObd", StubServer.withUser(st, this::changeObd));
		routes.put("/obd/lookObdFault", StubServer.withUser(st, this::lookFault));
		routes.put("/obd/remoteControlQuery", StubServer.withUser(st, this::remoteQuery));
		routes.put("/obd/remoteControlSet", StubServer.withUser(st, this::remoteSet));
		routes.put("/obd/carInfo", StubServer.withUser(st, this::carInfo));
		routes.put("/tbox/updateCar", StubServer.withUser(st, this::updateCar));
		routes.put("/obd/carModel", r -> Reply.ok(models(null, null)));
		routes.put("/obd/carModelByVin", this::modelsByVin);
		routes.put("/tbox/allCarColor", r -> colours());
	}

	/** null when the terminal may be bound by u, otherwise the reason. */
	private String checkFree(Store.Device d, Store.User u) {
		if (d == null) {
			return "设备终端号不存在";
		}
		if (d.voided) {
			return "该设备已废止";
		}
		if (d == u.pending) {
			return null;
		}
		if (d.ownerId != null && !d.ownerId.equals(u.id)) {
			return "该设备已被其他用户绑定";
		}
		if (d.ownerId != null) {
			return "该设备已绑定当前账号";
		}
		return null;
	}

	private static boolean owns(Store.User u, String guid) {
		for (Store.Device d : u.terminals) {
			if (d.guid.equals(guid)) {
				return true;
			}
		}
		return false;
	}

	private Reply checkEquipment(Request r, Store.User u) {
		Store.Device d = st.devices.get(r.str("guid"));
		String error = checkFree(d, u);
		if (error != null) {
			return Reply.err(error);
		}
		String type = r.str("terminalType");
		if (!type.isEmpty() && !type.equals(d.type)) {
			return Reply.err("终端类型不符");
		}
		return Reply.ok("", "验证通过");
	}

	/** First binding: the car gets its model, the terminal waits for activation. */
	private Reply binding(Request r, Store.User u) {
		if (!u.terminals.isEmpty()) {
			return Reply.err("已绑定设备,请使用设备更换");
		}
		Store.Device d = st.devices.get(r.str("guid"));
		String error = checkFree(d, u);
		if (error != null) {
			return Reply.err(error);
		}
		if (Store.model(r.str("code")) == null) {
			return Reply.err("请选择车型");
		}
		if (u.pending != null && u.pending != d) {
			u.pending.ownerId = null;
		}
		u.car.modelCode = r.str("code");
		if (!r.str("frameNum").isEmpty()) {
			u.car.frameNum = r.str("frameNum").toUpperCase();
		}
		d.ownerId = u.id;
		u.pending = d;
		u.pendingPolls = Store.ACTIVATION_POLLS;
		return Reply.ok("", "绑定成功,设备激活中");
	}

	/** Second terminal beside an active one; active at once, meid becomes "first,second". */
	private Reply bindingOther(Request r, Store.User u) {
		if (u.terminals.isEmpty()) {
			return Reply.err("请先绑定设备");
		}
		if (u.terminals.size() > 1) {
			return Reply.err("已绑定两个终端");
		}
		if (!r.str("code").equals(u.car.modelCode)) {
			return Reply.err("车辆信息不符");
		}
		Store.Device d = st.devices.get(r.str("guid"));
		String error = checkFree(d, u);
		if (error != null) {
			return Reply.err(error);
		}
		if (d.type.equals(u.terminals.get(0).type)) {
			return Reply.err("终端类型不符");
		}
		if (!r.str("frameNum").isEmpty()) {
			u.car.frameNum = r.str("frameNum").toUpperCase();
		}
		d.ownerId = u.id;
		u.terminals.add(d);
		st.addMessage(u, "0", "", "设备激活", "终端" + d.guid + "已激活");
		return Reply.ok(st.loginBean(u), "激活成功");
	}

	/** Polled after binding: "-15" while activating, then the LoginBean with userStatus "1". */
	private Reply userStatus(Request r, Store.User u) {
		String guid = r.str("guid");
		if (u.pending != null && (guid.isEmpty() || guid.equals(u.pending.guid))) {
			if (u.pendingPolls > 0) {
				u.pendingPolls--;
				return Reply.err("-15", "设备激活中,请稍候");
			}
			Store.Device d = u.pending;
			u.pending = null;
			u.terminals.add(d);
			st.addMessage(u, "0", "", "设备激活", "终端" + d.guid + "已激活,车况监测已开启");
			return Reply.ok(st.loginBean(u), "激活成功");
		}
		if (u.terminals.isEmpty()) {
			return Reply.err("未绑定设备");
		}
		if (!guid.isEmpty() && !owns(u, guid)) {
			return Reply.err("终端号与绑定记录不符");
		}
		return Reply.ok(st.loginBean(u), "设备已激活");
	}

	/** New terminal in place of the old one (the second one when two are bound); the old is voided. */
	private Reply changeObd(Request r, Store.User u) {
		if (u.terminals.isEmpty()) {
			return Reply.err("未绑定设备");
		}
		Store.Device d = st.devices.get(r.str("guid"));
		String error = checkFree(d, u);
		if (error != null) {
			return Reply.err(error);
		}
		int index = u.terminals.size() - 1;
		Store.Device old = u.terminals.get(index);
		old.voided = true;
		old.ownerId = null;
		d.ownerId = u.id;
		u.terminals.set(index, d);
		st.addMessage(u, "0", "", "设备更换", "终端" + old.guid + "已更换为" + d.guid);
		return Reply.ok(st.loginBean(u), "更换成功");
	}

	private Reply lookFault(Request r, Store.User u) {
		String guid = r.str("guid");
		boolean own = false;
		for (String g : guid.split(",")) {
			own |= owns(u, g);
		}
		if (!own) {
			return Reply.err("未绑定设备");
		}
		u.lastCheckCarTime = Store.now();
		// 最近一次故障报告（type 6 消息）的故障；没有报告时答“暂无故障”
		Object faults = null;
		for (Store.Message m : u.messages) {
			if ("6".equals(m.type) && m.description instanceof List) {
				faults = m.description;
			}
		}
		if (faults != null) {
			return Reply.ok(faults);
		}
		List<Object> list = new ArrayList<>();
		list.add(Json.obj("name", "暂无故障", "data", "", "date", u.lastCheckCarTime));
		return Reply.ok(list);
	}

	private Reply remoteQuery(Request r, Store.User u) {
		if (u.terminals.isEmpty()) {
			return Reply.err("未绑定设备");
		}
		Store.Device d = u.terminals.get(0);
		return Reply.ok(Json.obj("accStatus", d.accStatus, "stealLevelValue", d.stealLevelValue,
				"alertDelayValue", d.alertDelayValue));
	}

	/** Recorder settings as DrivingRecordSetting submits them; only the keys present change. */
	private Reply remoteSet(Request r, Store.User u) {
		if (u.terminals.isEmpty()) {
			return Reply.err("未绑定设备");
		}
		Store.Device d = u.terminals.get(0);
		if (r.has("stealLevelValue")) {
			d.stealLevelValue = r.str("stealLevelValue");
		}
		if (r.has("alertDelayValue")) {
			d.alertDelayValue = r.str("alertDelayValue");
		}
		return Reply.ok("", "设置成功");
	}

	private Reply carInfo(Request r, Store.User u) {
		Store.Car c = u.car;
		List<Object> list = new ArrayList<>();
		list.add(Json.obj("carId", c.id, "carNum", c.carNum, "color", c.color, "modelName", Store.modelName(c.modelCode),
				"engineNum", c.engineNum, "frameNum", c.frameNum, "carDate", c.carDate,
				"safeStartDate", c.safeStartDate));
		return Reply.ok(list);
	}

	/** Partial update: only the keys present change. */
	private Reply updateCar(Request r, Store.User u) {
		Store.Car c = u.car;
		boolean changed = false;
		if (r.has("code")) {
			if (Store.model(r.str("code")) == null) {
				return Reply.err("车型不存在");
			}
			c.modelCode = r.str("code");
			changed = true;
		}
		for (String key : new String[] {"carDate", "safeStartDate"}) {
			if (!r.has(key)) {
				continue;
			}
			if (!r.str(key).matches("\\d{4}-\\d{1,2}-\\d{1,2}")) {
				return Reply.err("日期格式错误");
			}
			if (key.equals("carDate")) {
				c.carDate = r.str(key);
			} else {
				c.safeStartDate = r.str(key);
			}
			changed = true;
		}
		if (r.has("frameNum")) {
			if (r.str("frameNum").isEmpty()) {
				return Reply.err("车架号不能为空");
			}
			c.frameNum = r.str("frameNum").toUpperCase();
			changed = true;
		}
		for (String key : new String[] {"engineNum", "color", "carNum"}) {
			if (!r.has(key)) {
				continue;
			}
			if (r.str(key).isEmpty()) {
				return Reply.err("内容不能为空");
			}
			if (key.equals("engineNum")) {
				c.engineNum = r.str(key);
			} else if (key.equals("color")) {
				c.color = r.str(key);
			} else {
				c.carNum = r.str(key).toUpperCase();
			}
			changed = true;
		}
		if (!changed) {
			return Reply.err("没有要修改的内容");
		}
		return Reply.ok("", "修改成功");
	}

	/** Catalogue rows, all of them or those of one VIN prefix (and model year when it matches). */
	private static List<Object> models(String wmi, String year) {
		List<Object> list = new ArrayList<>();
		for (String[] m : Store.CAR_MODELS) {
			if ((wmi == null || m[5].equals(wmi)) && (year == null || m[3].equals(year))) {
				list.add(Json.obj("code", m[0], "carBrand", m[1], "carModel", m[2], "carLevel", m[3], "firstLetter", m[4]));
			}
		}
		return list;
	}

	private Reply modelsByVin(Request r) {
		String vin = r.str("vin").toUpperCase();
		if (!vin.matches("[A-HJ-NPR-Z0-9]{17}")) {
			return Reply.err("VIN码格式错误");
		}
		String wmi = vin.substring(0, 3);
		// 第10位为车型年份：A..Y(跳过 I O Q U Z) 为 2010 起，1..9 为 2001..2009
		String codes = "ABCDEFGHJKLMNPRSTVWXY";
		char c = vin.charAt(9);
		String year = Character.isDigit(c) ? String.valueOf(2000 + (c - '0'))
				: codes.indexOf(c) >= 0 ? String.valueOf(2010 + codes.indexOf(c)) : null;
		List<Object> list = models(wmi, year);
		if (list.isEmpty()) {
			list = models(wmi, null);
		}
		if (list.isEmpty()) {
			return Reply.err("未找到匹配车型");
		}
		return Reply.ok(list);
	}

	private static Reply colours() {
		List<Object> list = new ArrayList<>();
		for (String[] c : Store.COLOURS) {
			list.add(Json.obj("colorName", c[0], "colorCode", c[1]));
		}
		// 最后一项是“其他颜色”位，不绘制
		list.add(Json.obj("colorName", "", "colorCode", ""));
		return Reply.ok(list);
	}
}
