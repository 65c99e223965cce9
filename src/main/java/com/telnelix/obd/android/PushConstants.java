package com.telnelix.obd.android;

/**推送相关常量*/
public final class PushConstants {
	/**应用声明的权限名称*/
	public static final class Permissions {
		/** JPush 消息权限 */
		public static final String JPUSH_MESSAGE_PERMISSION = "com.telnelix.obd.android.permission.JPUSH_MESSAGE";
	}


}
