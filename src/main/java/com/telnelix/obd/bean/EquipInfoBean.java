/*
 * Holds app and device identity strings in private fields that are reachable only through plain
 * getters and setters, with no checks or defaults. It extends nothing, so unlike the BaseBean
 * subclasses it is not Serializable.
 */
package com.telnelix.obd.bean;

public class EquipInfoBean {

	private String appName;
	private String equip_device;
	private String equip_id;
	private String equip_os;
	
	/**
	 * mbi and psd are stored and returned unchanged, like the other fields.
	 */
	private String mbi;
	private String psd;
	
	
	public String getEquip_id() {
		return equip_id;
	}


	public void setEquip_id(String equip_id) {
		this.equip_id = equip_id;
	}


	public String getEquip_os() {
		return equip_os;
	}


	public void setEquip_os(String equip_os) {
		this.equip_os = equip_os;
	}


	public String getAppName() {
		return appName;
	}


	public void setAppName(String appName) {
		this.appName = appName;
	}


	public String getEquip_device() {
		return equip_device;
	}


	public void setEquip_device(String equip_device) {
		this.equip_device = equip_device;
	}


	public String getMbi() {
		return mbi;
	}


	public void setMbi(String mbi) {
		this.mbi = mbi;
	}


	public String getPsd() {
		return psd;
	}


	public void setPsd(String psd) {
		this.psd = psd;
	}

	
}
