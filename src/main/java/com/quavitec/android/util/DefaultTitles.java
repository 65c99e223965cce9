package com.quavitec.android.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 记录的显示名：文件名为毫秒时间戳
 */
public class DefaultTitles {

	/** 把毫秒时间戳的文件名按 pattern 格式化 */
	public static String formatDate(String name, String pattern) {
		return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(Long.parseLong(name)));
	}

	/** 分享的默认标题：当天日期 */
	public static String defaultTitle() {
		return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
	}
}
