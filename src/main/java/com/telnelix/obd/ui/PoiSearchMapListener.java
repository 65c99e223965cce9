/*
 * Shows success or failure for the map send result, with no check on the owner's state.
 */
package com.telnelix.obd.ui;

import com.telnelix.obd.ui.callback.JsResultCallback;

import java.util.Map;

class PoiSearchMapListener implements JsResultCallback {
	final PoiSearchMap	owner;

	PoiSearchMapListener(PoiSearchMap owner)
	{
		this.owner = owner;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void onSuccess(Map<String, String> map)
	{
		owner.showSendSuccess();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void onError(Map<String, String> map)
	{
		owner.showSendFailure();
	}
}
