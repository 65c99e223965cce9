/*
 * Runs when the update check finishes and decides whether the splash screen logs in automatically;
 * the state passed in is ignored. When the stored auto_login flag is false and both credentials
 * are non-empty, it calls loginWithCredentials. In every other case it schedules message 0
 * immediately.
 */
package com.telnelix.obd.android;

import android.text.TextUtils;

import com.android.update.ResultListener;
import com.common.storage.prefs.LocalDataStore;
import com.common.log.util.Logger;

/** 检查更新监听器，检查完毕后进行自动登录*/
class UpdateCheckListener implements ResultListener {

	final SplashActivity activity;

	/**
	 * 构造函数
	 * @param activity  启动界面的实例
	 */
	UpdateCheckListener(SplashActivity activity) {
		super();
		this.activity=activity;
	}

	@Override
	public void onResult(int state) {
		Logger.log("检查更新完毕");
		String username = LocalDataStore.getString(activity, "local_data", "username");
		String password = LocalDataStore.getString(activity, "local_data", "password");
		//自动登录标志：false:自动登录，true:常规登录。
		boolean autoLoginFlag = LocalDataStore.getBoolean(activity, "local_data", "auto_login");
		//自动登录
		if (!autoLoginFlag) {
			Logger.log("需要自动登录");
			//如果用户名和密码都不为空
			if (!TextUtils.isEmpty(username) && !TextUtils.isEmpty(password)) {
				//发起自动登录请求
				Logger.log("发起自动登录请求");
				activity.loginWithCredentials(username, password);
			} else {
				Logger.log("不满足自动登录条件，用户名或密码被清空。");
				//进入主界面
				activity.scheduleDelayedMessage(0);
			}
		} else {
			Logger.log("无需自动登录");
			//进入主界面
			activity.scheduleDelayedMessage(0);
		}
	}
}
