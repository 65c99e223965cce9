package com.telnelix.obd.bean;

/**
 * 套餐（/tbox/packageItem、/tbox/wifiPackageItem）；check 只在本地标记选中。
 */
public class MemberPackageBean {

	private String packageId;
	private String packageName;
	private String price;
	private String expiryDate;
	private String flowValue;
	private String content;
	private boolean check;

	public String getPackageId() {
		return packageId;
	}

	public String getPackageName() {
		return packageName;
	}

	public String getPrice() {
		return price;
	}

	public String getExpiryDate() {
		return expiryDate;
	}

	public String getFlowValue() {
		return flowValue;
	}

	public String getContent() {
		return content;
	}

	public boolean isCheck() {
		return check;
	}

	public void setCheck(boolean check) {
		this.check = check;
	}
}
