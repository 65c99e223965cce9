package com.telnelix.obd.ui;

import android.view.View;

/**
 * 下发成功后点确定：返回上一页。
 */
class SendSuccessClick implements View.OnClickListener {
	final MaintenanceLocationCar	owner;

	SendSuccessClick(MaintenanceLocationCar owner)
	{
		this.owner = owner;
	}

	@Override
	public void onClick(View v)
	{
		owner.getActivity().onBackPressed();
	}
}
