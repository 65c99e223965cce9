/*
 * Drives the splash screen from messages: codes 0 and 1 open MainActivity and close the splash,
 * code 5 loads the custom splash image, and other codes are ignored.
 */
package com.telnelix.obd.android;

import android.os.Handler;
import android.os.Message;

/**
 * 启动界面Handler
 */
class SplashHandler extends Handler {

	final SplashActivity activity;

	/**
	 * 构造函数
	 * @param activity  启动界面的实例
	 */
	SplashHandler(SplashActivity activity) {
		super();
		this.activity=activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// Messages arriving after the splash has started finishing are dropped, so a late message
		// cannot open MainActivity a second time.
		if (activity.isFinishing()) {
			return;
		}
		switch (msg.what) {
		case 0:
		case 1:
			//启动主界面
			activity.startClassActivity(MainActivity.class);
			activity.finish();
			break;
		case 5:
			//加载自定义启动图像
			activity.loadSplashBackground();
			break;
		default:
			break;
		}
	}
}
