package com.telnelix.obd.app;

import android.app.Application;

/**
 * Application：登录状态与设备标识
 */
public class MApplication extends Application {

	private boolean loggedIn;

	private String deviceKey;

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
