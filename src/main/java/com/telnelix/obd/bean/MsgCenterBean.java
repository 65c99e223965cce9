package com.telnelix.obd.bean;

/**
 * 消息中心的一类消息（/tbox/messageType），total 为未读数。
 */
public class MsgCenterBean extends BaseBean {

	private String id;
	private String type;
	private String name;
	private String content;
	private String total;

	public String getId() {
		return id;
	}

	public String getType() {
		return type;
	}

	public String getName() {
		return name;
	}

	public String getContent() {
		return content;
	}

	public String getTotal() {
		return total;
	}

	public void setTotal(String total) {
		this.total = total;
	}
}
