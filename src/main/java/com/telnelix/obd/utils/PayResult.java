package com.telnelix.obd.utils;

/**
 * 支付宝 SDK 返回的结果串，形如 resultStatus={9000};memo={...};result={...}。
 */
public class PayResult {

	private String resultStatus;

	public PayResult(String rawResult) {
		if (rawResult == null) {
			return;
		}
		for (String param : rawResult.split(";")) {
			if (param.startsWith("resultStatus")) {
				resultStatus = param.substring(param.indexOf("={") + 2, param.lastIndexOf("}"));
			}
		}
	}

	/** 9000 为支付成功 */
	public String getResultStatus() {
		return resultStatus;
	}
}
