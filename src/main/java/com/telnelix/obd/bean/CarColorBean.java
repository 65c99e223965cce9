package com.telnelix.obd.bean;

/**
 * 车身颜色，/tbox/allCarColor 的一项；other、select 只在本地标记“其他颜色”和选中状态。
 */
public class CarColorBean {

	private String colorName;
	private String colorCode;
	private boolean other;
	private boolean select;

	public String getColorName() {
		return colorName;
	}

	public void setColorName(String colorName) {
		this.colorName = colorName;
	}

	public String getColorCode() {
		return colorCode;
	}

	public boolean isOther() {
		return other;
	}

	public void setOther(boolean other) {
		this.other = other;
	}

	public boolean isSelect() {
		return select;
	}

	public void setSelect(boolean select) {
		this.select = select;
	}
}
