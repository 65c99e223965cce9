package com.telnelix.obd.app;

import com.quavitec.android.app.RecordApp;
import com.telnelix.obd.utils.CrashHandler;
import com.telnelix.obd.utils.download.core.DownloadManager;

/**
 * Application：登录状态与设备标识
 */
public class MApplication extends RecordApp {

	private boolean loggedIn;

	private String deviceKey;

	@Override
	public void onCreate() {
		// RecordApp：图片加载配置
		super.onCreate();
		Thread.setDefaultUncaughtExceptionHandler(new CrashHandler());
		DownloadManager.getInstance().init(this);
	}

	public boolean isLoggedIn() {
		return loggedIn;
	}

	public void setLoggedIn(boolean loggedIn) {
		this.loggedIn = loggedIn;
	}

	public void setDeviceKey(String deviceKey) {
		this.deviceKey = deviceKey;
	}
}
