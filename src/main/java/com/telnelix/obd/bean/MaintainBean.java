/*
 * Serializable holder of five maintenance-related strings. Each field is public, and its getter
 * and setter only read or assign it. Values such as totalKilometers and month therefore stay as
 * text, so callers must parse them and handle null for any value never set.
 */
package com.telnelix.obd.bean;

public class MaintainBean extends BaseBean {

	public String projects;
	public String month;
	public String carMainId;
	public String myMaintenance;
	public String totalKilometers;
	
	public String getCarMainId() {
		return carMainId;
	}
	public void setCarMainId(String carMainId) {
		this.carMainId = carMainId;
	}

	public String getTotalKilometers() {
		return totalKilometers;
	}
	public void setTotalKilometers(String totalKilometers) {
		this.totalKilometers = totalKilometers;
	}
	public String getMonth() {
		return month;
	}
	public void setMonth(String month) {
		this.month = month;
	}
	public String getProjects() {
		return projects;
	}
	public void setProjects(String projects) {
		this.projects = projects;
	}
	public String getMyMaintenance() {
		return myMaintenance;
	}
	public void setMyMaintenance(String myMaintenance) {
		this.myMaintenance = myMaintenance;
	}
	
}
