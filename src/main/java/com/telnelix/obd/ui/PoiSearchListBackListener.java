/*
 * Sends the back button click to the hosting activity's back handling.
 */
package com.telnelix.obd.ui;

import android.view.View;

class PoiSearchListBackListener implements View.OnClickListener {
	final PoiSearchList	owner;

	PoiSearchListBackListener(PoiSearchList owner)
	{
		this.owner = owner;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void onClick(View v)
	{
		owner.getActivity().onBackPressed();
	}
}
