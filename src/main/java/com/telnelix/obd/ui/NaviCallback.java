package com.telnelix.obd.ui;

import android.view.View;

import com.android.http.NavigationCallback;
import com.common.log.util.Logger;
import com.telnelix.obd.utils.DialogUtils;

/**
 * 维修点下发到车的回调：关闭提示，换成结果页；返回结果交给 resultCallback。
 */
class NaviCallback extends NavigationCallback {
	final MaintenanceLocationCar	owner;

	NaviCallback(MaintenanceLocationCar owner)
	{
		this.owner = owner;
	}

	@Override
	public void onSuccess(final String t)
	{
		DialogUtils.dismissCustomTip(owner.getMActivity());
		owner.searchLayout.setVisibility(View.GONE);
		owner.resultLayout.setVisibility(View.VISIBLE);
		Logger.log(t);
		owner.handlerJson(t, owner.resultCallback);
	}

	@Override
	public void onFailure(Throwable t, String strMsg)
	{
		DialogUtils.dismissCustomTip(owner.getMActivity());
		Logger.log(strMsg, new Exception(t));
		owner.searchLayout.setVisibility(View.GONE);
		owner.resultLayout.setVisibility(View.VISIBLE);
		if (owner.checkIsExist())
			owner.showSendFailure();
		DialogUtils.showToast(owner.getMActivity(), "当前网络不给力");
	}
}
