package com.android.http;

import android.os.Message;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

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

	/**
	 * 进行中的请求的回调：发出请求时放进来（hold），请求结束（FINISH）时放开。AsyncHttpResponseHandler
	 * 的 Handler 只弱引用回调，这里的引用让应答在请求结束前总能交到回调。
	 */
	private static final Set<NavigationCallback> IN_FLIGHT =
			Collections.synchronizedSet(Collections.newSetFromMap(new IdentityHashMap<NavigationCallback, Boolean>()));

	void hold() {
		IN_FLIGHT.add(this);
	}

	@Override
	protected void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (msg.what == FINISH_MESSAGE) {
			IN_FLIGHT.remove(this);
		}
	}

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
