/*
 * Handles the POI send request response. Both paths dismiss the tip and swap the search layout for
 * the result layout. Success passes the body to handlerJson with poiSelectListener, and failure
 * shows failure and a fixed toast.
 */
package com.telnelix.obd.ui;

import android.view.View;

import com.android.http.NavigationCallback;
import com.common.log.util.Logger;
import com.telnelix.obd.utils.DialogUtils;

class PoiSearchListCallback extends NavigationCallback {
	final PoiSearchList	owner;

	PoiSearchListCallback(PoiSearchList owner)
	{
		super();
		this.owner = owner;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void onSuccess(final String t)
	{
		DialogUtils.dismissCustomTip(owner.getMActivity());
		owner.poiSearchLayout.setVisibility(View.GONE);
		owner.sendResultLayout.setVisibility(View.VISIBLE);
		Logger.log(t);
		// poiSelectListener receives the parsed result that handlerJson produces.
		owner.handlerJson(t, owner.poiSelectListener);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void onFailure(Throwable t, String strMsg)
	{
		DialogUtils.dismissCustomTip(owner.getMActivity());
		Logger.log(strMsg, new Exception(t));
		// 加载失败
		owner.poiSearchLayout.setVisibility(View.GONE);
		owner.sendResultLayout.setVisibility(View.VISIBLE);
		// Failure is shown only when checkIsExist() is true; the toast after it is shown in every
		// case.
		if (owner.checkIsExist())
			owner.showSendFailure();
		DialogUtils.showToast(owner.getMActivity(), "当前网络不给力");
	}
}
