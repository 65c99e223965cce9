/*
 * Serializable holder of the full set of user, vehicle, device and account values, each one a
 * public String. Each field also has a getter and setter that only read or assign it, so code that
 * uses the field directly and code that uses the accessors see the same value. The one exception
 * is getMessageNum, which turns a null or empty count into "0" and writes that back. Counts,
 * kilometres, coordinates and dates all stay as text, so callers parse them and must expect null
 * for any value never set.
 */
package com.telnelix.obd.bean;

import android.text.TextUtils;

/**
 * 用户登陆Bean
 */
public class LoginBean extends BaseBean {
	
	/**
	 * The explicit version id keeps the serialized form stable; changing it makes previously
	 * serialized instances fail to load with InvalidClassException.
	 */
	private static final long serialVersionUID = -1347581393279817195L;
	
    /**
     * No field is transient or validated, so serialization writes every value, tokens and phone
     * numbers included, exactly as assigned.
     */
    public String carNum;
	public String frameNum;
	public String engineNum;
	public String color;
	public String alertContent;
	public String buttonType;
	public String carRemind;
	/**
	 * This field is separate from CardTypeBean.cardType, and nothing here copies values between
	 * the two beans.
	 */
	public String cardType;
	public String channelName;
	public String chineseName;
	/**
	 * Shares its name with DeviceBean.meid, but the two beans are separate and nothing here keeps
	 * them in step.
	 */
	public String meid;
	public String nextMaintenanceMileage;
	/**
	 * Each token is kept in its own field and may be null while the others hold values.
	 */
	public String qqToken;
	public String renrenToken;
	/**
	 * Distinct from servicePhoneNum below; each has its own accessors, and setting one leaves the
	 * other unchanged.
	 */
	public String serverPhoneNo;
	public String sinaToken;
	public String terminalType;
    public String carDate;
    /**
     * May be null or empty in the field itself; only getMessageNum substitutes "0".
     */
    public String messageNum;
    /**
     * carid and carId are two separate fields that differ only in case. getCarid reads this one
     * and getCarId reads the other, so a value set through one is not seen through the other.
     */
    public String carid;
    public String id;
    public String name;
    public String nickname;
    public String sex;
    public String phoneNum;
    public String maintenanceRemind;
    public String carId;
    public String modelName;
    public String lastCheckCarTime;
    public String oil;
    /**
     * Numeric values such as totalKilometers, todayKilometers, maintenanceKilometers and
     * nextMaintenanceMileage arrive as text; the bean neither parses them nor checks their range.
     */
    public String totalKilometers;
    public String power;
    public String violateRegulationsNum;
    public String initViolateRegulations;
    public String todayKilometers;
    public String maintenanceKilometers;
    public String bandingStatus;
    /**
     * A String here, unlike the boolean isHiCard in CardTypeBean, so moving the flag between the
     * two beans needs a conversion between text and boolean.
     */
    public String isHiCard;
    public String presentStatus;
    public String vipLevel;
    public String lastCarPosition;
    public String img;
    public String idCard;
    public String shareStatus;
    public String mineStatus;
    public String friendShareNum;
    /**
     * longitude and latitude are separate strings with no pairing check, so one may be set while
     * the other is null.
     */
    public String longitude;
    public String latitude;
    public String repairerAddress;
    public String repairerCode;
    public String repairer;
    public String userStatus;
    public String trackRecordSwitch;
    public String lastCarPositionUpdateTime;
    public String violateCity;
    public String violateRegulationsRemind;
    /**
     * Read by getServicePhoneNum and never by getServerPhoneNo.
     */
    public String servicePhoneNum;
    public String realNameStatue;
    /**
     * Shares its name with CarInfoBean.safeStartDate; no code here links the two.
     */
    public String safeStartDate;
    
	/**
	 * buttonType and alertContent are plain text and carry no behaviour in this bean.
	 */
	public String getButtonType() {
		return buttonType;
	}
	public void setButtonType(String buttonType) {
		this.buttonType = buttonType;
	}
	public String getAlertContent() {
		return alertContent;
	}
	public void setAlertContent(String alertContent) {
		this.alertContent = alertContent;
	}
	public String getChannelName() {
		return channelName;
	}
	public void setChannelName(String channelName) {
		this.channelName = channelName;
	}
	public String getCardType() {
		return cardType;
	}
	public void setCardType(String cardType) {
		this.cardType = cardType;
	}
	/**
	 * Returns carId, not carid; see getCarid for the other field.
	 */
	public String getCarId() {
		return carId;
	}
	public void setCarId(String carId) {
		this.carId = carId;
	}
	public String getInitViolateRegulations() { return initViolateRegulations; }
    public void setInitViolateRegulations(String initViolateRegulations) {
        this.initViolateRegulations = initViolateRegulations;
    }
	public String getServicePhoneNum() {
		return servicePhoneNum;
	}
	public void setServicePhoneNum(String servicePhoneNum) {
		this.servicePhoneNum = servicePhoneNum;
	}
	public String getIdCard() {
		return idCard;
	}
	public void setIdCard(String idCard) {
		this.idCard = idCard;
	}
	public String getMaintenanceKilometers() {
		return maintenanceKilometers;
	}
	public void setMaintenanceKilometers(String maintenanceKilometers) {
		this.maintenanceKilometers = maintenanceKilometers;
	}
	public String getBandingStatus() {
		return bandingStatus;
	}
	public void setBandingStatus(String bandingStatus) {
		this.bandingStatus = bandingStatus;
	}
	/**
	 * Returns the raw text of isHiCard, possibly null; the bean offers no boolean form.
	 */
	public String getIsHiCard() {
		return isHiCard;
	}
	public void setIsHiCard(String isHiCard) {
		this.isHiCard = isHiCard;
	}
	public String getPresentStatus() {
		return presentStatus;
	}
	public void setPresentStatus(String presentStatus) {
		this.presentStatus = presentStatus;
	}
	public String getVipLevel() {
		return vipLevel;
	}
	public void setVipLevel(String vipLevel) {
		this.vipLevel = vipLevel;
	}
	public String getId() {
        return id;
    }
    public void setId(String id) {
        this.id = id;
    }
    public String getName() {
        return name;
    }
    public void setName(String name) {
        this.name = name;
    }
    public String getNickname() {
        return nickname;
    }
    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
    public String getSex() {
        return sex;
    }
    public void setSex(String sex) {
        this.sex = sex;
    }
    public String getPhoneNum() {
		return phoneNum;
	}
	public void setPhoneNum(String phoneNum) {
		this.phoneNum = phoneNum;
	}
	/**
	 * Returns the raw text, so null or non-numeric content passes through unchanged and callers
	 * must parse it with care.
	 */
	public String getTotalKilometers() {
		return totalKilometers;
	}
	public void setTotalKilometers(String totalKilometers) {
		this.totalKilometers = totalKilometers;
	}
	public String getTodayKilometers() {
		return todayKilometers;
	}
	public void setTodayKilometers(String todayKilometers) {
		this.todayKilometers = todayKilometers;
	}
	public String getPower() {
		return power;
	}
	public void setPower(String power) {
		this.power = power;
	}
	public String getOil() {
		return oil;
	}
	public void setOil(String oil) {
		this.oil = oil;
	}
	/**
	 * Treats null and "" alike through TextUtils.isEmpty: a null field and an empty field both
	 * become "0", while "3" is returned unchanged.
	 */
	public String getMessageNum() {
        if (TextUtils.isEmpty(messageNum)) {
            // Writes back into the field, so a later direct read of messageNum sees "0" rather
            // than the original null or empty value.
            messageNum = "0";
        }
        return messageNum;
    }
    /**
     * Stores the value as given, null included; the next getMessageNum call converts it.
     */
    public void setMessageNum(String messageNum) {
        this.messageNum = messageNum;
    }
	public String getRenrenToken() {
		return renrenToken;
	}
	public void setRenrenToken(String renrenToken) {
		this.renrenToken = renrenToken;
	}
	public String getSinaToken() {
		return sinaToken;
	}
	public void setSinaToken(String sinaToken) {
		this.sinaToken = sinaToken;
	}
	public String getQqToken() {
		return qqToken;
	}
	public void setQqToken(String qqToken) {
		this.qqToken = qqToken;
	}
	public String getMaintenanceRemind() {
		return maintenanceRemind;
	}
	public void setMaintenanceRemind(String maintenanceRemind) {
		this.maintenanceRemind = maintenanceRemind;
	}
	public String getCarRemind() {
		return carRemind;
	}
	public void setCarRemind(String carRemind) {
		this.carRemind = carRemind;
	}
	public String getViolateRegulationsRemind() {
        return violateRegulationsRemind;
    }
    public void setViolateRegulationsRemind(String violateRegulationsRemind) {
        this.violateRegulationsRemind = violateRegulationsRemind;
    }
	/**
	 * Reads the lowercase-named carid field, which is separate from the carId field read by
	 * getCarId.
	 */
	public String getCarid() {
		return carid;
	}
	public void setCarid(String carid) {
		this.carid = carid;
	}
	public String getColor() {
		return color;
	}
	public void setColor(String color) {
		this.color = color;
	}
	public String getCarDate() {
		return carDate;
	}
	public void setCarDate(String carDate) {
		this.carDate = carDate;
	}
	public String getCarNum() {
		return carNum;
	}
	public void setCarNum(String carNum) {
		this.carNum = carNum;
	}
	public String getFrameNum() {
		return frameNum;
	}
	public void setFrameNum(String frameNum) {
		this.frameNum = frameNum;
	}
	public String getEngineNum() {
        return engineNum;
    }
    public void setEngineNum(String engineNum) {
        this.engineNum = engineNum;
    }
    public String getLastCheckCarTime() {
        return lastCheckCarTime;
    }
    public void setLastCheckCarTime(String lastCheckCarTime) {
        this.lastCheckCarTime = lastCheckCarTime;
    }
	public String getViolateRegulationsNum() {
		return violateRegulationsNum;
	}
	public void setViolateRegulationsNum(String violateRegulationsNum) {
		this.violateRegulationsNum = violateRegulationsNum;
	}
	public String getNextMaintenanceMileage() {
		return nextMaintenanceMileage;
	}
	public void setNextMaintenanceMileage(String nextMaintenanceMileage) {
		this.nextMaintenanceMileage = nextMaintenanceMileage;
	}
	public String getImg() {
		return img;
	}
	public void setImg(String img) {
		this.img = img;
	}
	public String getShareStatus() {
		return shareStatus;
	}
	public void setShareStatus(String shareStatus) {
		this.shareStatus = shareStatus;
	}
	public String getMineStatus() {
		return mineStatus;
	}
	public void setMineStatus(String mineStatus) {
		this.mineStatus = mineStatus;
	}
	public String getFriendShareNum() {
		return friendShareNum;
	}
	public void setFriendShareNum(String friendShareNum) {
		this.friendShareNum = friendShareNum;
	}
	public String getModelName() {
		return modelName;
	}
	public void setModelName(String modelName) {
		this.modelName = modelName;
	}
	public String getRepairer() {
		return repairer;
	}
	public void setRepairer(String repairer) {
		this.repairer = repairer;
	}
	public String getViolateCity() {
        return violateCity;
    }
    public void setViolateCity(String violateCity) {
        this.violateCity = violateCity;
    }
	public String getLastCarPosition() {
		return lastCarPosition;
	}
	public void setLastCarPosition(String lastCarPosition) {
		this.lastCarPosition = lastCarPosition;
	}
	public String getLastCarPositionUpdateTime() {
        return lastCarPositionUpdateTime;
    }
	public void setLastCarPositionUpdateTime(String lastCarPositionUpdateTime) {
        this.lastCarPositionUpdateTime = lastCarPositionUpdateTime;
    }
	/**
	 * Returns the text as assigned; the bean never converts coordinates to numbers.
	 */
	public String getLongitude() {
		return longitude;
	}
	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}
	public String getLatitude() {
        return latitude;
    }
    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }
	public String getRepairerCode() {
		return repairerCode;
	}
	public void setRepairerCode(String repairerCode) {
		this.repairerCode = repairerCode;
	}
	public String getRepairerAddress() {
		return repairerAddress;
	}
	public void setRepairerAddress(String repairerAddress) {
		this.repairerAddress = repairerAddress;
	}
	public String getUserStatus() {
		return userStatus;
	}
	public void setUserStatus(String userStatus) {
		this.userStatus = userStatus;
	}
	public String getTrackRecordSwitch() {
        return trackRecordSwitch;
    }
    public void setTrackRecordSwitch(String trackRecordSwitch) {
        this.trackRecordSwitch = trackRecordSwitch;
    }
	public String getTerminalType() {
		return terminalType;
	}
	public void setTerminalType(String terminalType) {
		this.terminalType = terminalType;
	}
	public String getMeid() {
		return meid;
	}
	public void setMeid(String meid) {
		this.meid = meid;
	}
	public String getServerPhoneNo() {
		return serverPhoneNo;
	}
	public void setServerPhoneNo(String serverPhoneNo) {
		this.serverPhoneNo = serverPhoneNo;
	}
	public void setRealNameStatue(String realNameStatue) { this.realNameStatue = realNameStatue; }

    public String getRealNameStatue() { return realNameStatue; }

    public void setChineseName(String chineseName) { this.chineseName = chineseName; }

    public String getChineseName() { return chineseName; }

    /**
     * These accessors work like every other pair in the bean: one assigns the field and the other
     * returns it.
     */
    public void setSafeStartDate(String safeStartDate) { this.safeStartDate = safeStartDate; }

    public String getSafeStartDate() { return safeStartDate; }
}
