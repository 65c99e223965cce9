/*
 * Handles the server reply to an automatic login started from the main screen. Only a result of
 * "0" whose data field parses into a LoginBean counts as success. In that case four status values
 * are stored under "local_data", the bean is saved, the application is marked logged in, and the
 * activity is asked to request the other page addresses. Any other outcome is only logged.
 */
package com.telnelix.obd.android;


import com.android.http.NavigationCallback;
import com.common.storage.prefs.LocalDataStore;
import com.common.log.util.Logger;
import com.telnelix.obd.app.MApplication;
import com.telnelix.obd.bean.LoginBean;
import com.telnelix.obd.utils.JsonUtils;

import java.util.Map;

/**自动登录返回回调*/
class AutoLoginSuccessCallback extends NavigationCallback {
	final MainActivity activity;

	/**
	 * 构造函数
	 * @param activity  主界面的实例
	 */
	AutoLoginSuccessCallback(MainActivity activity) {
		super();
		this.activity=activity;
	}

	@Override
	public void onSuccess(String s) {
		Logger.log(s);
		Map<String, String> map = JsonUtils.parseMap(s);
		//数据请求成功
		if ("0".equals(map.get("result"))) {
			//取出LoginBean的数据
			LoginBean loginBean = JsonUtils.parseObject(LoginBean.class, map.get("data"));

			if (loginBean != null) {
				//将登录返回的信息存入永久存储
				LocalDataStore.put(activity, "local_data", "mineStatus", loginBean.getMineStatus());
				LocalDataStore.put(activity, "local_data", "shareStatus", loginBean.getShareStatus());
				LocalDataStore.put(activity, "local_data", "messageNum", loginBean.getMessageNum());
				LocalDataStore.put(activity, "local_data", "friendShareNum", loginBean.getFriendShareNum());

				//保存登录信息
				activity.saveLoginBean(loginBean);
				//更新app里关于登录的内容
				((MApplication) activity.getApplicationContext()).setLoggedIn(true);
				//请求其它h5的地址
				activity.requestHttpUrl();
				Logger.log("自动登成功");
			} else {
				//登录数据无法解析
				Logger.log("服务器返回数无法解析，自动登失败，进入常规登录");
			}
		} else {
			//数据请求失败
			Logger.log("服务器返回数据有误:" + map.get("message") + "，自动登失败，进入常规登录");
		}
	}

	@Override
	public void onFailure(Throwable t, String s) {
		// The failure cause is wrapped in a new Exception so the logger receives it together with
		// the message string.
		Logger.logError(s, new Exception(t));
		Logger.log("网络不给力，自动登失败，进入常规登录");
	}
}
