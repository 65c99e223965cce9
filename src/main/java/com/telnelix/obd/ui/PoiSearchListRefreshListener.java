/*
 * Makes the refresh button start POI navigation again.
 */
package com.telnelix.obd.ui;

import android.view.View;

class PoiSearchListRefreshListener implements View.OnClickListener {
	final PoiSearchList	owner;

	PoiSearchListRefreshListener(PoiSearchList owner)
	{
		this.owner = owner;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void onClick(View v)
	{
		owner.navigateToPoi();
	}
}
