/*
 * Reacts to a third-party authorisation for one platform, started from the main screen. Only the
 * Bundle callback can continue the flow: a non-empty "uid" makes the activity fetch that
 * platform's user info with the same listener. Every other outcome shows a toast, and the failure
 * and empty-Bundle paths also call onAuthCancel when a listener was given.
 */
package com.telnelix.obd.android;

import android.os.Bundle;
import android.text.TextUtils;

import com.common.log.util.Logger;
import com.telnelix.obd.utils.DialogUtils;
import com.umeng.socialize.a.a_2;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.listener.SocializeListeners;

class ShareAuthListener implements SocializeListeners.UMAuthListener {
	final MainActivity activity;
	private final MainActivity.ThirdPartyAuthListener authCallback;
	/**
	 * The platform fixed at construction; the Bundle callback uses this value rather than its own
	 * platform argument when fetching user info.
	 */
	private final SHARE_MEDIA platform;

	/**
	 * 构造函数
	 * @param callback 回调函数
	 * @param platform 平台
	 */
	ShareAuthListener(MainActivity activity, MainActivity.ThirdPartyAuthListener callback, SHARE_MEDIA platform) {
		this.activity=activity;
		this.authCallback = callback;
		this.platform = platform;
	}

	@Override
	public void a(SHARE_MEDIA platform) {
		//开始授权
		DialogUtils.showToast(activity, "开始授权");
	}

	@Override
	public void a(a_2 throwable, SHARE_MEDIA platform) {
		//授权失败
		DialogUtils.showToast(activity, "授权失败");
		Logger.logError("授权异常", throwable);
		if (authCallback != null) {
			authCallback.onAuthCancel();
		}
	}

	@Override
	public void a(Bundle values, SHARE_MEDIA platform) {
		// A missing Bundle, or one whose uid is null or empty, is treated as a failed
		// authorisation.
		if (values != null && !TextUtils.isEmpty(values.getString("uid"))) {
			//授权成功，读取该平台的用户信息
			activity.fetchPlatformUserInfo(this.platform, authCallback);
		} else {
			//授权失败
			Logger.log("授权完成，但Bundle为" + values);
			DialogUtils.showToast(activity, "授权失败");
			if (authCallback != null) {
				authCallback.onAuthCancel();
			}
		}
	}

	@Override
	public void b(SHARE_MEDIA platform) {
		DialogUtils.showToast(activity, "您已取消授权");
		if (authCallback != null) {
			authCallback.onAuthCancel();
		}
	}
}
