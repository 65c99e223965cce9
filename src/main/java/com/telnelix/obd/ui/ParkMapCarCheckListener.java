/*
 * Handles the send result for the park map screen, showing success or failure only when
 * owner.checkIsExist() returns true.
 */
package com.telnelix.obd.ui;

import com.telnelix.obd.ui.callback.JsResultCallback;

import java.util.Map;

class ParkMapCarCheckListener implements JsResultCallback {
	final ParkMapCar	owner;

	ParkMapCarCheckListener(ParkMapCar owner)
	{
		this.owner = owner;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void onSuccess(Map<String, String> map)
	{
		if (owner.checkIsExist())
			owner.showSendSuccess();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void onError(Map<String, String> map)
	{
		if (owner.checkIsExist())
			owner.showSendFailure();
	}
}
