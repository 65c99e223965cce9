package com.telnelix.obd.bean;

/**
 * 可预约的一个时段。
 */
public class TimeBean {

	private String time;

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}
}
