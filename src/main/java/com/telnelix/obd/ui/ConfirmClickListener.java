package com.telnelix.obd.ui;

import android.view.View;

/**
 * 发送成功后的“确定”：返回上一页
 */
class ConfirmClickListener implements View.OnClickListener {
	final PoiSearchMap	owner;

	ConfirmClickListener(PoiSearchMap owner)
	{
		this.owner = owner;
	}

	@Override
	public void onClick(View v)
	{
		owner.getActivity().onBackPressed();
	}
}
