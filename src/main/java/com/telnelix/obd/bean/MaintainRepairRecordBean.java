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
}
