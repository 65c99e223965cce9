package com.telnelix.obd.bean;

/**
 * 加油站的一种油价（如 92#）。
 */
public class OilStationPriceBean {

	private String name;
	private String price;

	public String getName() {
		return name;
	}

	public String getPrice() {
		return price;
	}
}
