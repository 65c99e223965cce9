package com.android.http;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;

import org.apache.http.entity.StringEntity;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.UnsupportedEncodingException;
import java.util.Map;

/**
 * 网络请求管理（单例，所有请求共用一个 AsyncHttpClient，头信息和 cookie 也共用）
 */
public class HttpManager {
	// 系统属性：服务器地址（如 http://localhost:8080），设置后替换每个请求的协议、主机和端口，路径和参数不变
	public static final String SERVER_PROPERTY = "tbox.server";

	private static HttpManager instance;

	private AsyncHttpClient client = new AsyncHttpClient();

	private HttpManager() {
	}

	public static synchronized HttpManager getInstance() {
		if (instance == null) {
			instance = new HttpManager();
		}
		return instance;
	}

	public void addHeader(String key, String value) {
		client.addHeader(key, value);
	}

	public void setTimeout(int timeout) {
		client.setTimeout(timeout);
	}

	/**
	 * 普通 POST，key 为空时不带参数
	 */
	public void post(String url, String key, String value, NavigationCallback callback) {
		RequestParams params = new RequestParams();
		if (key != null && key.length() > 0) {
			params.put(key, value);
		}
		send(url, params, callback);
	}

	public void post(String url, Map<String, String> params, NavigationCallback callback) {
		send(url, toParams(params), callback);
	}

	/**
	 * 表单 + 文件上传（multipart），文件不存在时回调 onFailure
	 */
	public void post(String url, Map<String, String> params, Map<String, File> files, NavigationCallback callback) {
		RequestParams requestParams = toParams(params);
		if (files != null) {
			for (Map.Entry<String, File> entry : files.entrySet()) {
				if (!putFile(requestParams, entry.getKey(), entry.getValue(), callback)) {
					return;
				}
			}
		}
		send(url, requestParams, callback);
	}

	public void post(String url, String key, File file, NavigationCallback callback) {
		RequestParams params = new RequestParams();
		if (putFile(params, key, file, callback)) {
			send(url, params, callback);
		}
	}

	/**
	 * POST 一段文本，type 为 "json" 时 Content-Type 为 application/json；body 为 null 时发空内容
	 */
	public void request(String url, String type, String body, NavigationCallback callback) {
		try {
			StringEntity entity = new StringEntity(body == null ? "" : body, "UTF-8");
			callback.hold();
			client.post(null, serverUrl(url), entity, "application/" + type, callback);
		} catch (UnsupportedEncodingException e) {
			callback.sendFailureMessage(0, null, null, e);
		}
	}

	/** callback 为 null 时只发请求，不处理应答 */
	private void send(String url, RequestParams params, NavigationCallback callback) {
		NavigationCallback handler = callback != null ? callback : new NavigationCallback() {};
		handler.hold();
		client.post(serverUrl(url), params, handler);
	}

	private static RequestParams toParams(Map<String, String> params) {
		return params == null ? new RequestParams() : new RequestParams(params);
	}

	private static boolean putFile(RequestParams params, String key, File file, NavigationCallback callback) {
		try {
			params.put(key, file);
			return true;
		} catch (FileNotFoundException e) {
			callback.sendFailureMessage(0, null, null, e);
			return false;
		}
	}

	/**
	 * 设置了 tbox.server 时，把 url 的协议、主机和端口换成它（请求和加载后台页面的 WebView 都经过这里）
	 */
	public static String serverUrl(String url) {
		String server = System.getProperty(SERVER_PROPERTY);
		if (server == null || server.length() == 0) {
			return url;
		}
		return url.replaceFirst("^[A-Za-z]+://[^/?#]*", server);
	}
}
