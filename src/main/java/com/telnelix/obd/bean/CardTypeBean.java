/*
 * Serializable holder of a card type, an ICCID and a boolean flag; isHicard() returns the isHiCard
 * field.
 */
package com.telnelix.obd.bean;

/**
 * 判定卡 Bean
 */
public class CardTypeBean extends BaseBean{
	
	public String cardType;
	
	public boolean isHiCard;
	
	public String iccid;

	public String getCardType() {
		return cardType;
	}
	
	public boolean isHicard() {
		return isHiCard;
	}
	
	public String getIccid() {
		return iccid;
	}
	
}
