package com.telnelix.obd.bean;

/**
 * 其他 H5 页面地址（/tbox/gethttpurl）。
 */
public class ElseH5Bean {

	private String type;
	private String url;

	public String getType() {
		return type;
	}

	public String getUrl() {
		return url;
	}
}
