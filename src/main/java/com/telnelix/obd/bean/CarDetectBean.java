package com.telnelix.obd.bean;

/**
 * 故障检测项（/obd/lookObdFault，也是 FaultInfo.FaultAttr 的 description 列表元素）；以 Serializable 放进 Bundle。
 */
public class CarDetectBean extends BaseBean {

	private String name;
	private String data;
	private String date;

	public String getName() {
		return name;
	}

	public String getData() {
		return data;
	}

	public String getDate() {
		return date;
	}
}
