/*
 * Gathers constant strings in one interface: a primary and a backup servlet endpoint, platform and
 * app identifiers, and key names for sign-on data, local data, record level and size, and
 * coordinates.
 */
package com.quavitec.android.app;

public interface AppConstants {
	public static final String SERVER_URL = "http://m.recordserver.example/servlet";
	public static final String BACKUP_SERVER_URL = "http://203.0.113.22:8780/m/servlet";
	
	public static final String SSO_DATA_KEY = "sso_data";
	
	public static final String SINA_PLATFORM = "sina";
	
	public static final String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";
	
	public static final String LOCAL_DATA_KEY = "local_data";
	
	public static final String RECORD_LEVEL_KEY = "record_level";
	public static final String RECORD_SIZE_KEY = "record_size";
	
	public static final String RECORD_LAT_KEY = "recordlat";
	public static final String RECORD_LON_KEY = "recordlon";
}
