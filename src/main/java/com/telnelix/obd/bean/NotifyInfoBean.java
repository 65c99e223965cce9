package com.telnelix.obd.bean;

/**
 * 通知消息（/tbox/message，类型7）。
 */
public class NotifyInfoBean {

	private String id;
	private String readed;
	private String subType;
	private String name;
	private String description;
	private String date;

	public String getId() {
		return id;
	}

	public String getReaded() {
		return readed;
	}

	public void setReaded(String readed) {
		this.readed = readed;
	}

	public String getSubType() {
		return subType;
	}

	public String getName() {
		return name;
	}

	public String getDescription() {
		return description;
	}

	public String getDate() {
		return date;
	}
}
