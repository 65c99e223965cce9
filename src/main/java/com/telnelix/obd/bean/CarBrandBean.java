package com.telnelix.obd.bean;

/**
 * 车型（品牌、车型、年款），/obd/carModel 的一行；以 Serializable 放进 Bundle。
 */
public class CarBrandBean extends BaseBean {

	private String code;
	private String carBrand;
	private String carModel;
	private String carLevel;
	private String firstLetter;

	public String getCode() {
		return code;
	}

	public String getCarBrand() {
		return carBrand;
	}

	public String getCarModel() {
		return carModel;
	}

	public String getCarLevel() {
		return carLevel;
	}

	public String getFirstLetter() {
		return firstLetter;
	}
}
