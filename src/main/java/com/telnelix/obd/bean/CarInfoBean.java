/*
 * Mutable holder of a vehicle's identifying and registration values, all kept as Strings. Every
 * field is public and also has a getter and setter that only read or assign it, so either route
 * sees the same value. It extends nothing, so unlike the BaseBean subclasses it is not
 * Serializable.
 */
package com.telnelix.obd.bean;

/**
 * 车辆信息Bean
 */
public class CarInfoBean {
	
	public String carId;
	public String frameNum;
	public String modelName;
    public String carNum;
    public String carDate;
    public String engineNum;
    public String color;
    /**
     * carDate and safeStartDate are free text, and nothing here parses them or checks their
     * format.
     */
    public String safeStartDate;
	
	public String getColor() { return color; }
    public void setColor(String color) {
        this.color = color;
    }
	public String getFrameNum() {
		return frameNum;
	}
	public void setFrameNum(String frameNum) {
		this.frameNum = frameNum;
	}
	public String getCarId() {
		return carId;
	}
	public void setCarId(String carId) {
		this.carId = carId;
	}
	public String getModelName() { return modelName; }
    public void setModelName(String modelName) { this.modelName = modelName; }
	public String getCarNum() {
		return carNum;
	}
	public void setCarNum(String carNum) {
		this.carNum = carNum;
	}
	public String getCarDate() {
		return carDate;
	}
	public void setCarDate(String carDate) {
		this.carDate = carDate;
	}
	public String getEngineNum() { return engineNum; }
    public void setEngineNum(String engineNum) {
        this.engineNum = engineNum;
    }
    public String getSafeStartDate() { return safeStartDate; }
    public void setSafeStartDate(String safeStartDate) { this.safeStartDate = safeStartDate; }
}
