/*
 * Logs progress of a share sent to several platforms from the main screen. The no-argument a()
 * logs a start line, and the three-argument a() logs the platform while ignoring state and values.
 */
package com.telnelix.obd.android;

import com.common.log.util.Logger;
import com.umeng.socialize.bean.f;
import com.umeng.socialize.bean.n;
import com.umeng.socialize.controller.listener.SocializeListeners;

/**多平台分享监听器*/
class MultiPlatformShareListener implements SocializeListeners.MulStatusListener {
	final MainActivity activity;

	MultiPlatformShareListener(MainActivity activity) {
		super();
		this.activity=activity;
	}

	@Override
	public void a() {
		Logger.log("多平台开始分享");
	}

	//多平台分享结束
	@Override
	public void a(f platform, int state, n values) {
		Logger.log("多平台分享完成：" + platform.toString());
	}
}
