package com.telnelix.obd.bean;

/**
 * 养修预约信息，/tbox/reservation 的一项。
 */
public class CarMaintenanceReserveBean {

	private String id;
	private String isReservation;
	private String source;
	private String date;
	private String time;
	private String type;
	private String address;
	private String operatePlace;

	public String getId() {
		return id;
	}

	public String getIsReservation() {
		return isReservation;
	}

	public String getSource() {
		return source;
	}

	public String getDate() {
		return date;
	}

	public String getTime() {
		return time;
	}

	public String getType() {
		return type;
	}

	public String getAddress() {
		return address;
	}

	public String getOperatePlace() {
		return operatePlace;
	}
}
