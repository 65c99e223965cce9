/*
 * Routes the back button click to the hosting activity's back handling.
 */
package com.telnelix.obd.ui;

import android.view.View;

class ParkMapCarBackListener implements View.OnClickListener {
	final ParkMapCar	owner;

	ParkMapCarBackListener(ParkMapCar owner)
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
