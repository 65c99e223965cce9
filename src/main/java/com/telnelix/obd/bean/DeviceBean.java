/*
 * Serializable holder of a single meid string with a plain getter and setter.
 */
package com.telnelix.obd.bean;

/**
 * 设备信息Bean
 */
public class DeviceBean extends BaseBean {
	
	public String meid;

	public String getMeid() {
		return meid;
	}

	public void setMeid(String meid) {
		this.meid = meid;
	}
}
