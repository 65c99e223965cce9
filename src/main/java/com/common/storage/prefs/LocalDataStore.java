package com.common.storage.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 本地数据存储：prefsFile 为 SharedPreferences 文件名（如 "local_data"），key 为键
 */
public class LocalDataStore {

	private static SharedPreferences prefs(Context ctx, String prefsFile) {
		return ctx.getSharedPreferences(prefsFile, Context.MODE_PRIVATE);
	}

	public static String getString(Context ctx, String prefsFile, String key) {
		return getString(ctx, prefsFile, key, "");
	}

	public static String getString(Context ctx, String prefsFile, String key, String def) {
		return prefs(ctx, prefsFile).getString(key, def);
	}

	public static String getStringOrDefault(Context ctx, String prefsFile, String key, String def) {
		return getString(ctx, prefsFile, key, def);
	}

	public static boolean getBoolean(Context ctx, String prefsFile, String key) {
		return getBoolean(ctx, prefsFile, key, false);
	}

	public static boolean getBoolean(Context ctx, String prefsFile, String key, boolean def) {
		return prefs(ctx, prefsFile).getBoolean(key, def);
	}

	/** Boolean 存为 boolean，其余存为字符串，null 删除该键 */
	public static void put(Context ctx, String prefsFile, String key, Object value) {
		SharedPreferences.Editor editor = prefs(ctx, prefsFile).edit();
		if (value == null) {
			editor.remove(key);
		} else if (value instanceof Boolean) {
			editor.putBoolean(key, (Boolean) value);
		} else {
			editor.putString(key, value.toString());
		}
		editor.commit();
	}

	public static void putValue(Context ctx, String prefsFile, String key, Object value) {
		put(ctx, prefsFile, key, value);
	}

	public static void save(Context ctx, String prefsFile, String key, Object value) {
		put(ctx, prefsFile, key, value);
	}

	public static void saveValue(Context ctx, String prefsFile, String key, Object value) {
		put(ctx, prefsFile, key, value);
	}

	public static void remove(Context ctx, String prefsFile, String key) {
		prefs(ctx, prefsFile).edit().remove(key).commit();
	}

	public static void clear(Context ctx, String prefsFile) {
		prefs(ctx, prefsFile).edit().clear().commit();
	}
}
