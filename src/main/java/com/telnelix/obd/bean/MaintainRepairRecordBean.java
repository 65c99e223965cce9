package com.telnelix.obd.bean;

/**
 * 养修记录（/tbox/maintenanceAndRepairList 的一项）；字段名即 JSON 键。
 */
public class MaintainRepairRecordBean {

	private String id;
	private String type;
	private String totalKilometers;
	private String content;
	private String price;
	private String date;
	private String repairerName;
	private String repairerCode;

	public String getId() {
		return id;
	}

	public String getType() {
		return type;
	}

	public String getTotalKilometers() {
		return totalKilometers;
	}

	public String getContent() {
		return content;
	}

	public String getPrice() {
		return price;
	}

	public String getDate() {
		return date;
	}

	public String getRepairerName() {
		return repairerName;
	}
}
