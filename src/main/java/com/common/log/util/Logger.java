package com.common.log.util;

import android.util.Log;

/**
 * 日志工具，输出到 android.util.Log
 */
public class Logger {

	private static final String TAG = "tbox";

	public static void log(String msg) {
		Log.d(TAG, String.valueOf(msg));
	}

	public static void log(String msg, Throwable t) {
		Log.e(TAG, String.valueOf(msg), t);
	}

	public static void debug(String msg) {
		Log.d(TAG, String.valueOf(msg));
	}

	public static void info(String msg) {
		Log.i(TAG, String.valueOf(msg));
	}

	public static void logInfo(String msg) {
		info(msg);
	}

	public static void error(String msg, Throwable t) {
		Log.e(TAG, String.valueOf(msg), t);
	}

	public static void logError(String msg, Throwable t) {
		error(msg, t);
	}

	public static void logException(String msg, Throwable t) {
		error(msg, t);
	}
}
