/*
 * Receives the POI load response and passes its body to owner.handlerJson with owner.poiCallback;
 * on failure it only logs.
 */
package com.telnelix.obd.ui;


import com.android.http.NavigationCallback;
import com.common.log.util.Logger;

class ParkMapCarLoadCallback extends NavigationCallback {
	final ParkMapCar	owner;

	ParkMapCarLoadCallback(ParkMapCar owner)
	{
		super();
		this.owner = owner;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void onSuccess(final String t)
	{
		owner.handlerJson(t, owner.poiCallback);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void onFailure(Throwable t, String strMsg)
	{
		// The throwable is wrapped in a new Exception, so the logger gets an exception that has t
		// as its cause.
		Logger.log(strMsg, new Exception(t));
	}
}
