/*
 * Result callback for IllegalCommission whose success and error handlers are both empty, so any
 * result delivered to it has no effect.
 */
package com.telnelix.obd.ui;

import com.telnelix.obd.ui.callback.JsResultCallback;

import java.util.Map;

class IllegalCommissionListener implements JsResultCallback {
	final IllegalCommission owner;
	
	IllegalCommissionListener(IllegalCommission illegalCommission){
		this.owner = illegalCommission;
	}

	@Override
	public void onSuccess(Map<String, String> data) {
	}

	@Override
	public void onError(Map<String, String> data) {
		// nothing;
	}
}
