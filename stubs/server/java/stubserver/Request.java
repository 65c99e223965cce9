/*
 * Stand-in for the app's backend (the real tbox server can't be had): one request with the
 * query-string and form parameters merged (urlencoded or multipart; file parts kept apart),
 * its headers and its session cookie.
 */
package stubserver;

import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

final class Request {

	static final String COOKIE = "JSESSIONID";

	final String method;
	final String path;
	final Headers headers;
	final Map<String, String> params = new LinkedHashMap<>();
	final Map<String, byte[]> files = new LinkedHashMap<>();
	/** Session id sent in the cookie, or null. */
	final String cookieSession;
	/** Set by the store when it resolves the session. */
	Store.Session session;

	private Request(String method, String path, Headers headers, String cookieSession) {
		this.method = method;
		this.path = path;
		this.headers = headers;
		this.cookieSession = cookieSession;
	}

	static Request parse(HttpExchange ex, String path) throws IOException {
		Headers headers = ex.getRequestHeaders();
		Request r = new Request(ex.getRequestMethod(), path, headers, cookie(headers));
		r.parseUrlEncoded(ex.getRequestURI().getRawQuery());
		byte[] body = readAll(ex.getRequestBody());
		String type = headers.getFirst("Content-Type");
		if (type != null && body.length > 0) {
			String lower = type.toLowerCase();
			if (lower.startsWith("application/x-www-form-urlencoded")) {
				r.parseUrlEncoded(new String(body, StandardCharsets.UTF_8));
			} else if (lower.startsWith("multipart/form-data")) {
				r.parseMultipart(body, boundary(type));
			}
		}
		return r;
	}

	/** The parameter, or null when absent. */
	String get(String key) {
		return params.get(key);
	}

	/** The parameter trimmed, "" when absent. */
	String str(String key) {
		String v = params.get(key);
		return v == null ? "" : v.trim();
	}

	boolean has(String key) {
		return params.containsKey(key);
	}

	String header(String key) {
		return headers.getFirst(key);
	}

	private void parseUrlEncoded(String raw) {
		if (raw == null || raw.isEmpty()) {
			return;
		}
		for (String pair : raw.split("&")) {
			if (pair.isEmpty()) {
				continue;
			}
			int eq = pair.indexOf('=');
			String key = decode(eq < 0 ? pair : pair.substring(0, eq));
			String value = eq < 0 ? "" : decode(pair.substring(eq + 1));
			params.put(key, value);
		}
	}

	private static String decode(String s) {
		try {
			return URLDecoder.decode(s, "UTF-8");
		} catch (IllegalArgumentException | java.io.UnsupportedEncodingException e) {
			// 不合规的 % 序列按原样保留
			return s;
		}
	}

	private void parseMultipart(byte[] body, String boundary) {
		if (boundary == null) {
			return;
		}
		byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
		int pos = indexOf(body, delimiter, 0);
		while (pos >= 0) {
			int start = pos + delimiter.length;
			if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
				break;
			}
			while (start < body.length && (body[start] == '\r' || body[start] == '\n')) {
				start++;
			}
			int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
			if (headEnd < 0) {
				break;
			}
			int next = indexOf(body, delimiter, headEnd + 4);
			if (next < 0) {
				break;
			}
			int dataEnd = next;
			if (dataEnd >= 2 && body[dataEnd - 2] == '\r' && body[dataEnd - 1] == '\n') {
				dataEnd -= 2;
			}
			String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
			byte[] data = java.util.Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, dataEnd));
			String name = headParam(head, "name");
			if (name != null) {
				if (headParam(head, "filename") != null) {
					files.put(name, data);
				} else {
					params.put(name, new String(data, StandardCharsets.UTF_8));
				}
			}
			pos = next;
		}
	}

	/** name="value" from a part's Content-Disposition line. */
	private static String headParam(String head, String key) {
		for (String line : head.split("\r\n")) {
			if (!line.toLowerCase().startsWith("content-disposition")) {
				continue;
			}
			for (String piece : line.split(";")) {
				piece = piece.trim();
				if (piece.startsWith(key + "=")) {
					String v = piece.substring(key.length() + 1);
					if (v.length() >= 2 && v.startsWith("\"") && v.endsWith("\"")) {
						v = v.substring(1, v.length() - 1);
					}
					return v;
				}
			}
		}
		return null;
	}

	private static String boundary(String contentType) {
		for (String piece : contentType.split(";")) {
			piece = piece.trim();
			if (piece.toLowerCase().startsWith("boundary=")) {
				String b = piece.substring("boundary=".length());
				if (b.length() >= 2 && b.startsWith("\"") && b.endsWith("\"")) {
					b = b.substring(1, b.length() - 1);
				}
				return b;
			}
		}
		return null;
	}

	private static String cookie(Headers headers) {
		java.util.List<String> all = headers.get("Cookie");
		if (all == null) {
			return null;
		}
		for (String line : all) {
			for (String piece : line.split(";")) {
				piece = piece.trim();
				if (piece.startsWith(COOKIE + "=")) {
					return piece.substring(COOKIE.length() + 1);
				}
			}
		}
		return null;
	}

	static int indexOf(byte[] data, byte[] pattern, int from) {
		outer:
		for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
			for (int j = 0; j < pattern.length; j++) {
				if (data[i + j] != pattern[j]) {
					continue outer;
				}
			}
			return i;
		}
		return -1;
	}

	static byte[] readAll(InputStream in) throws IOException {
		try (InputStream is = in) {
			return is.readAllBytes();
		}
	}
}
