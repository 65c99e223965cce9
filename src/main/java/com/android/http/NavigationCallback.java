package com.android.http;

import com.loopj.android.http.AsyncHttpResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 请求回调。子类可覆盖任一层：
 * onSuccess(String) -> success(String) -> success(result, message, data)
 * onFailure(Throwable, String) -> failure(Exception, String) -> failure(String)
 * 在主线程创建时，回调在主线程执行。
 */
@SuppressWarnings("deprecation")
public abstract class NavigationCallback extends AsyncHttpResponseHandler {

	@Override
	public void onSuccess(String content) {
		success(content);
	}

	@Override
	public void onFailure(Throwable error, String content) {
		failure(error instanceof Exception ? (Exception) error : new Exception(error), content);
	}

	/**
	 * 按返回格式 {"result":"0","message":"...","data":{...}} 拆开；不是JSON时走 failure
	 */
	public void success(String content) {
		JSONObject json;
		try {
			json = new JSONObject(content == null ? "" : content);
		} catch (JSONException e) {
			failure(e, content);
			return;
		}
		// data 不是对象（数组、字符串）时为 null
		success(json.optString("result"), json.optString("message"), json.optJSONObject("data"));
	}

	public void failure(Exception error, String content) {
		if (content == null && error != null) {
			content = error.getMessage();
		}
		failure(content);
	}

	/**
	 * @param statusMsg 返回的 result（"0" 为成功）
	 * @param message 返回的 message
	 * @param data 返回的 data 对象，可能为 null
	 */
	public void success(String statusMsg, String message, JSONObject data) {
	}

	public void failure(String errorMsg) {
	}
}
