/*
 * Shows success or failure for the POI send result, each only when owner.checkIsExist() returns
 * true.
 */
package com.telnelix.obd.ui;

import com.telnelix.obd.ui.callback.JsResultCallback;

import java.util.Map;

class PoiSearchListListener implements JsResultCallback {
	final PoiSearchList	owner;

	PoiSearchListListener(PoiSearchList owner)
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
