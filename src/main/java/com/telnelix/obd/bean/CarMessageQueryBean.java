package com.telnelix.obd.bean;

/**
 * 消息列表的一条（/tbox/message）。
 */
public class CarMessageQueryBean {

	private String id;
	private String readed;
	private String name;
	private String description;
	private String date;
	private String imgPath;

	public String getId() {
		return id;
	}

	public String getReaded() {
		return readed;
	}

	public void setReaded(String readed) {
		this.readed = readed;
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

	public String getImgPath() {
		return imgPath;
	}
}
