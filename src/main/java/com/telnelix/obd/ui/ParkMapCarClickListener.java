/*
 * Starts navigation to the selected parking spot when the view is clicked.
 */
package com.telnelix.obd.ui;

import android.view.View;

class ParkMapCarClickListener implements View.OnClickListener {
	final ParkMapCar	owner;

	ParkMapCarClickListener(ParkMapCar owner)
	{
		this.owner = owner;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void onClick(View v)
	{
		owner.navigateToPark();
	}
}
