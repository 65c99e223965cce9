package com.telnelix.obd.bean;

/**
 * 4S店可预约的日期（/tbox/repairerReservationList）。
 */
public class CarReservationBean {

	private String date;

	public String getDate() {
		return date;
	}
}
