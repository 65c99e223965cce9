/*
 * Handles the result of removing a platform authorisation from the main screen. Status 200 with a
 * non-null result clears the stored "sina" name under "sso_data" and reports success with null
 * data. Any other status shows a toast and cancels.
 */
package com.telnelix.obd.android;


import com.common.storage.prefs.LocalDataStore;
import com.telnelix.obd.utils.DialogUtils;
import com.umeng.socialize.bean.n;
import com.umeng.socialize.controller.listener.SocializeListeners;

class ShareClientListener implements SocializeListeners.SocializeClientListener {
	final MainActivity activity;

	private final MainActivity.ThirdPartyAuthListener authCallback;

	/**
	 * 构造函数
	 * @param callback 回调
	 */
	ShareClientListener(MainActivity activity, MainActivity.ThirdPartyAuthListener callback) {
		this.activity=activity;
		this.authCallback = callback;
	}

	@Override
	public void a() {
		//开始取消授权
		DialogUtils.showToast(activity, "开始取消授权");
	}

	@Override
	public void a(int status, n result) {
		System.out.println(status + "----->" + result);
		if (status == 200 && result != null) {
			//清除绑定信息
			LocalDataStore.put(activity, "sso_data", "sina", "");
			// Success here passes null data, unlike the user-info path, which passes the
			// platform's profile map.
			authCallback.onAuthSuccess(null);
		} else {
			//取消授权失败
			DialogUtils.showToast(activity, "取消授权失败");
			if (authCallback != null) {
				authCallback.onAuthCancel();
			}
		}
	}
}
