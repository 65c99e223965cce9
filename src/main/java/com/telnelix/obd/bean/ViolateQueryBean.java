package com.telnelix.obd.bean;

/**
 * 违章记录（/tbox/violateRegulationsInit）；以 Serializable 放进 Bundle。
 */
public class ViolateQueryBean extends BaseBean {

	private String carNum;
	private String money;
	private String fen;
	private String area;
	private String act;
	private String checktime;
	private String date;

	public String getCarNum() {
		return carNum;
	}

	public String getMoney() {
		return money;
	}

	public String getFen() {
		return fen;
	}

	public String getArea() {
		return area;
	}

	public String getAct() {
		return act;
	}

	public String getChecktime() {
		return checktime;
	}

	public String getDate() {
		return date;
	}
}
