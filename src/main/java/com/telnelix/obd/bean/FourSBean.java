package com.telnelix.obd.bean;

/**
 * 附近4S店（/tbox/repairerList）。
 */
public class FourSBean {

	private String code;
	private String name;
	private String address;
	private String distance;

	public String getCode() {
		return code;
	}

	public String getName() {
		return name;
	}

	public String getAddress() {
		return address;
	}

	public String getDistance() {
		return distance;
	}
}
