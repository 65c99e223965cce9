/*
 * Receives a platform user profile after authorisation. On state 200 with data, the "screen_name"
 * value is stored under "sso_data" as "sina" or "renern", depending on the platform fixed at
 * construction. Nothing is stored for WEIXIN or other platforms, and the whole map goes to
 * onAuthSuccess. Otherwise a toast is shown and the listener cancelled.
 */
package com.telnelix.obd.android;


import com.common.storage.prefs.LocalDataStore;
import com.common.log.util.Logger;
import com.telnelix.obd.utils.DialogUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.listener.SocializeListeners;

import java.util.Map;

class ShareUserInfoListener implements SocializeListeners.UMDataListener {
	final MainActivity activity;

	private final SHARE_MEDIA platform;
	private final MainActivity.ThirdPartyAuthListener authCallback;

	//构造函数
	ShareUserInfoListener(MainActivity activity, SHARE_MEDIA platform, MainActivity.ThirdPartyAuthListener callback) {
		this.activity=activity;
		this.platform = platform;
		this.authCallback = callback;
	}

	@Override
	public void a() {
		Logger.log("开始读取昵称");
	}

	@Override
	public void a(int state, Map<String, Object> data) {
		if (state == 200 && data != null) {
			//读取数据成功
			if (platform == SHARE_MEDIA.SINA) {
				// The screen_name entry must be present; its value is converted with toString()
				// before it is stored.
				String name = data.get("screen_name").toString();
				LocalDataStore.put(activity, "sso_data", "sina", name);

			} else if (platform == SHARE_MEDIA.RENREN) {
				//人人把昵称返回在key=screen_name中
				String name = data.get("screen_name").toString();
				LocalDataStore.put(activity, "sso_data", "renern", name);

			} else if (platform == SHARE_MEDIA.WEIXIN) {
			}
			authCallback.onAuthSuccess(data);


		} else {
			//读取昵称失败
			DialogUtils.showToast(activity, "当前网络较差");
			if (authCallback != null) {
				authCallback.onAuthCancel();
			}
		}
	}
}
