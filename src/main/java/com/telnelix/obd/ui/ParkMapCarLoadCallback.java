package com.telnelix.obd.ui;

/**
 * Handles the park list response. A successful body is parsed by handlerJson, with
 * owner.poiCallback receiving the result.
 */
class ParkMapCarLoadCallback extends com.android.a.l {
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
		com.d.b.a.a_2.a(strMsg, new Exception(t));
	}
}
