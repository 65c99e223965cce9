package com.telnelix.obd.bean;

/**
 * 保养点（/tbox/maintenancePoint）。
 */
public class MaintenanceLocationBean {

	private String name;
	private String address;
	private String distance;
	private String phone;
	private String latitude;
	private String longitude;

	public String getName() {
		return name;
	}

	public String getAddress() {
		return address;
	}

	public String getDistance() {
		return distance;
	}

	public String getPhone() {
		return phone;
	}

	public String getLatitude() {
		return latitude;
	}

	public String getLongitude() {
		return longitude;
	}
}
