package com.telnelix.obd.ui;

import java.util.Map;

/**
 * 下发结果：成功或失败页，只在页面还在时显示。
 */
class MaintenanceResultCallback extends BaseFragment.ResultCallback {
	final MaintenanceLocationCar	owner;

	MaintenanceResultCallback(MaintenanceLocationCar owner)
	{
		owner.super();
		this.owner = owner;
	}

	@Override
	public void onSuccess(Map<String, String> map)
	{
		if (owner.checkIsExist())
			owner.showSendSuccess();
	}

	@Override
	public void onError(Map<String, String> map)
	{
		if (owner.checkIsExist())
			owner.showSendFailure();
	}
}
