package com.telnelix.obd.bean;

/**
 * 停车场（/tbox/parkingArea）；coordinate 为“经度,纬度”。
 */
public class ParkBean {

	private String name;
	private String address;
	private String distance;
	private String price;
	private String latitude;
	private String longitude;
	private String coordinate;

	public String getName() {
		return name;
	}

	public String getAddress() {
		return address;
	}

	public String getDistance() {
		return distance;
	}

	public String getPrice() {
		return price;
	}

	public String getLatitude() {
		return latitude;
	}

	public String getLongitude() {
		return longitude;
	}

	public String getCoordinate() {
		return coordinate;
	}
}
