package com.telnelix.obd.bean;

/**
 * 4S店某天的预约时段（/tbox/repairerReservationList）；time 为逗号分隔的时段。
 */
public class FourSInfoBean {

	private String date;
	private String time;
	private String isReservation;

	public String getDate() {
		return date;
	}

	public String getTime() {
		return time;
	}

	public String getIsReservation() {
		return isReservation;
	}
}
