package com.telnelix.obd.ui;

import android.view.View;

/**
 * 发送失败后的“重新发送”
 */
class ResendClickListener implements View.OnClickListener {
	final PoiSearchMap	owner;

	ResendClickListener(PoiSearchMap owner)
	{
		this.owner = owner;
	}

	@Override
	public void onClick(View v)
	{
		owner.navigateToPoi();
	}
}
