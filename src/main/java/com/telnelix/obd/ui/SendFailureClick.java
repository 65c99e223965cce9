package com.telnelix.obd.ui;

import android.view.View;

/**
 * 下发失败后点重发：再次下发选中的维修点。
 */
class SendFailureClick implements View.OnClickListener {
	final MaintenanceLocationCar	owner;

	SendFailureClick(MaintenanceLocationCar owner)
	{
		this.owner = owner;
	}

	@Override
	public void onClick(View v)
	{
		owner.startNavigation();
	}
}
