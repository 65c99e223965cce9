/*
 * Stand-in for the app's backend (the real tbox server can't be had): accounts. Verify codes,
 * register, login (password hashes compared as sent), password reset, profile and phone
 * updates, avatar and ID-card photo uploads, real-name submission.
 */
package stubserver;

import java.util.Map;

final class AccountApi {

	/** Upload limits in bytes. */
	static final int MAX_AVATAR = 2 * 1024 * 1024;
	static final int MAX_ID_PHOTO = 5 * 1024 * 1024;

	private final Store st;

	AccountApi(Store store) {
		this.st = store;
	}

	void register(Map<String, StubServer.Handler> routes) {
		routes.put("/obd/login", this::login);
		routes.put("/obd/register", this::registerUser);
		routes.put("/tbox/getVerifyCode", r -> sendCode(r, false));
		routes.put("/tbox/getVerifyCodeForPassword", r -> sendCode(r, true));
		routes.put("/tbox/checkVerifyCode", this::checkCode);
		routes.put("/tbox/updatePasswordByPhone", this::resetPassword);
		routes.put("/tbox/updatePhoneByPhone", StubServer.withUser(st, this::updatePhone));
		routes.put("/tbox/updateUser", StubServer.withUser(st, this::updateUser));
		routes.put("/tbox/updateUserImg", StubServer.withUser(st, this::uploadAvatar));
		routes.put("/obd/uploadUserFrontIdCardPhoto", StubServer.withUser(st, this::uploadIdCard));
		routes.put("/obd/saveFrontIdCardVerify", StubServer.withUser(st, this::saveIdCard));
	}

	private Reply login(Request r) {
		String name = r.has("name") ? r.str("name") : r.str("username");
		String password = r.str("password");
		Store.User u = name.isEmpty() ? null : st.userByNameOrPhone(name);
		if (u == null || !u.password.equals(password)) {
			return Reply.err("用户名或密码错误");
		}
		st.logIn(r, u, r.get("token"));
		// 出行页（嗖酷、周边出行）从应答顶层读车辆位置
		String[] position = Store.carPosition(u);
		return Reply.ok(st.loginBean(u), "登录成功").with("latitude", position[0]).with("longitude", position[1]);
	}

	private Reply registerUser(Request r) {
		String name = r.str("name");
		String password = r.str("password");
		String phone = r.str("phoneNum");
		if (name.isEmpty()) {
			return Reply.err("用户名不能为空");
		}
		if (password.isEmpty()) {
			return Reply.err("密码不能为空");
		}
		if (!validPhone(phone)) {
			return Reply.err("手机号格式错误");
		}
		if (st.userByNameOrPhone(name) != null) {
			return Reply.err("用户名已存在");
		}
		if (st.userByPhone(phone) != null) {
			return Reply.err("该手机号已注册");
		}
		if (!codeMatches(phone, r.str("verifycode"))) {
			return Reply.err("验证码错误");
		}
		st.codes.remove(phone);
		Store.User u = st.createUser(name, phone, password, r.str("frameNum"), r.str("engineNum"));
		st.logIn(r, u, r.get("token"));
		return Reply.ok(st.loginBean(u), "注册成功");
	}

	/** getVerifyCode (phone must be new) and getVerifyCodeForPassword (phone must be registered). */
	private Reply sendCode(Request r, boolean forPassword) {
		String phone = r.str("phoneNum");
		if (!validPhone(phone)) {
			return Reply.err("手机号格式错误");
		}
		boolean registered = st.userByPhone(phone) != null;
		if (forPassword && !registered) {
			return Reply.err("该手机号未注册");
		}
		if (!forPassword && registered) {
			return Reply.err("该手机号已注册");
		}
		String code = String.format("%06d", st.random.nextInt(1000000));
		// 短信通道的替身：验证码只记在这里，测试用 StubServer.lastVerifyCode(phone) 读取
		st.codes.put(phone, code);
		r.session.codePhone = phone;
		st.lastCodePhone = phone;
		return Reply.ok("", "验证码已发送");
	}

	/** Only the code is sent: it is matched against the last code sent for this session. */
	private Reply checkCode(Request r) {
		String phone = r.session.codePhone != null ? r.session.codePhone : st.lastCodePhone;
		if (phone == null || !codeMatches(phone, r.str("verifycode"))) {
			return Reply.err("验证码错误");
		}
		return Reply.ok("", "验证通过");
	}

	private Reply resetPassword(Request r) {
		String phone = r.str("phoneNum");
		Store.User u = st.userByPhone(phone);
		if (u == null) {
			return Reply.err("该手机号未注册");
		}
		if (!codeMatches(phone, r.str("verifycode"))) {
			return Reply.err("验证码错误");
		}
		if (r.str("password").isEmpty()) {
			return Reply.err("密码不能为空");
		}
		st.codes.remove(phone);
		u.password = r.str("password");
		return Reply.ok("", "密码重置成功");
	}

	private Reply updatePhone(Request r, Store.User u) {
		String phone = r.str("phoneNum");
		if (!validPhone(phone)) {
			return Reply.err("手机号格式错误");
		}
		Store.User other = st.userByPhone(phone);
		if (other != null && other != u) {
			return Reply.err("该手机号已注册");
		}
		if (!codeMatches(phone, r.str("verifycode"))) {
			return Reply.err("验证码错误");
		}
		st.codes.remove(phone);
		u.phone = phone;
		return Reply.ok("", "手机号修改成功");
	}

	/** Partial update: only the keys present change. */
	private Reply updateUser(Request r, Store.User u) {
		boolean changed = false;
		if (r.has("oldPassword") || r.has("newPassword")) {
			if (!u.password.equals(r.str("oldPassword"))) {
				return Reply.err("原密码错误");
			}
			if (r.str("newPassword").isEmpty()) {
				return Reply.err("新密码不能为空");
			}
			u.password = r.str("newPassword");
			changed = true;
		}
		if (r.has("nickname")) {
			if (r.str("nickname").isEmpty()) {
				return Reply.err("昵称不能为空");
			}
			u.nickname = r.str("nickname");
			changed = true;
		}
		if (r.has("chineseName")) {
			if (r.str("chineseName").isEmpty()) {
				return Reply.err("姓名不能为空");
			}
			u.chineseName = r.str("chineseName");
			changed = true;
		}
		if (r.has("sex")) {
			if (!isFlag(r.str("sex"))) {
				return Reply.err("性别参数错误");
			}
			u.sex = r.str("sex");
			changed = true;
		}
		for (String key : new String[] {"maintenanceRemind", "carRemind", "violateRegulationsRemind"}) {
			if (!r.has(key)) {
				continue;
			}
			if (!isFlag(r.str(key))) {
				return Reply.err("提醒设置参数错误");
			}
			if (key.equals("maintenanceRemind")) {
				u.maintenanceRemind = r.str(key);
			} else if (key.equals("carRemind")) {
				u.carRemind = r.str(key);
			} else {
				u.violateRegulationsRemind = r.str(key);
			}
			changed = true;
		}
		if (!changed) {
			return Reply.err("没有要修改的内容");
		}
		return Reply.ok("", "修改成功");
	}

	private Reply uploadAvatar(Request r, Store.User u) {
		byte[] file = r.files.get("file");
		String error = checkUpload(file, MAX_AVATAR);
		if (error != null) {
			return Reply.err(error);
		}
		u.img = st.putFile("avatar/" + u.id + "_" + st.nextId() + ".jpg", file, "image/jpeg");
		return Reply.ok(Json.obj("img", u.img), "上传头像成功");
	}

	private Reply uploadIdCard(Request r, Store.User u) {
		byte[] file = r.files.get("file");
		String error = checkUpload(file, MAX_ID_PHOTO);
		if (error != null) {
			return Reply.err(error);
		}
		String path = "idcard/" + u.id + "_" + st.nextId() + ".jpg";
		String url = st.putFile(path, file, "image/jpeg");
		u.idCardUploads.put(url, path);
		return Reply.ok(Json.obj("url", url, "path", path), "上传成功");
	}

	private Reply saveIdCard(Request r, Store.User u) {
		String chineseName = r.str("chineseName");
		String idCard = r.str("idCard").toUpperCase();
		if (chineseName.isEmpty()) {
			return Reply.err("姓名不能为空");
		}
		if (!idCard.matches("\\d{17}[\\dX]")) {
			return Reply.err("身份证号格式错误");
		}
		String path = u.idCardUploads.get(r.str("img"));
		if (path == null || !path.equals(r.str("path"))) {
			return Reply.err("请先上传身份证照片");
		}
		u.chineseName = chineseName;
		u.idCard = idCard;
		u.realNameStatue = "0";
		st.addMessage(u, "7", "7", "实名认证资料已提交", "您的实名认证资料已提交,我们将在1个工作日内完成审核");
		return Reply.ok("", "提交成功");
	}

	private boolean codeMatches(String phone, String code) {
		return !code.isEmpty() && code.equals(st.codes.get(phone));
	}

	static boolean validPhone(String phone) {
		return phone.matches("1\\d{10}");
	}

	private static boolean isFlag(String v) {
		return "0".equals(v) || "1".equals(v);
	}

	private static String checkUpload(byte[] file, int max) {
		if (file == null) {
			return "请选择要上传的图片";
		}
		if (file.length == 0) {
			return "图片为空";
		}
		if (file.length > max) {
			return "图片不能超过" + (max / 1024 / 1024) + "M";
		}
		return null;
	}
}
