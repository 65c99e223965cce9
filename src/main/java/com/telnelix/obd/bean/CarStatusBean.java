/*
 * Getters only and no setters, so these three strings can only be assigned through the public
 * fields; the class is not Serializable.
 */
package com.telnelix.obd.bean;

/**
 * 汽车状态Bean
 */
public class CarStatusBean {
	
	public String accStatus;


    public String stealLevelValue;
	
	public String alertDelayValue;


	public String getAccStatus() {
		return accStatus;
	}

    public String getStealLevelValue() {
        return stealLevelValue;
    }

    public String getAlertDelayValue() { return alertDelayValue; }
}
