package com.telnelix.obd.bean;

/**
 * 我的订单的一条。
 */
public class iOrderBean {

	private String packageName;
	private String orderNum;
	private String orderAmount;
	private String packageType;

	public String getPackageName() {
		return packageName;
	}

	public String getOrderNum() {
		return orderNum;
	}

	public String getOrderAmount() {
		return orderAmount;
	}

	public String getPackageType() {
		return packageType;
	}
}
