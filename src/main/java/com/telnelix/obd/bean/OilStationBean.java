package com.telnelix.obd.bean;

/**
 * 加油站（/tbox/stations）；prices 是 JSON 数组文本，再解析成 OilStationPriceBean 列表。
 */
public class OilStationBean {

	private String name;
	private String address;
	private String distance;
	private String latitude;
	private String longitude;
	private String prices;

	public String getName() {
		return name;
	}

	public String getAddress() {
		return address;
	}

	public String getDistance() {
		return distance;
	}

	public String getLatitude() {
		return latitude;
	}

	public String getLongitude() {
		return longitude;
	}

	public String getPrices() {
		return prices;
	}
}
