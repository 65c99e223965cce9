/*
 * Stand-in for the app's backend (the real tbox server can't be had): the answer envelope
 * {"result","message","data"}; "0" is success. A few endpoints add keys beside these
 * (code/msg/obj for the maintenance-reminder list).
 */
package stubserver;

import java.util.LinkedHashMap;
import java.util.Map;

final class Reply {

	final Map<String, Object> body = new LinkedHashMap<>();

	private Reply(String result, String message, Object data) {
		body.put("result", result);
		body.put("message", message);
		body.put("data", data == null ? "" : data);
	}

	static Reply ok(Object data) {
		return new Reply("0", "成功", data);
	}

	static Reply ok(Object data, String message) {
		return new Reply("0", message, data);
	}

	static Reply err(String message) {
		return new Reply("-1", message, null);
	}

	static Reply err(String result, String message) {
		return new Reply(result, message, null);
	}

	Reply with(String key, Object value) {
		body.put(key, value);
		return this;
	}

	boolean isOk() {
		return "0".equals(body.get("result"));
	}

	String json() {
		return Json.write(body);
	}
}
