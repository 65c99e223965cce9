/*
 * Handles the password change response: it always closes the loading dialog, then parses the
 * response on success or shows a fixed toast on failure.
 */
package com.telnelix.obd.ui;

import com.android.http.NavigationCallback;
import com.common.log.util.Logger;
import com.telnelix.obd.utils.DialogUtils;

class PasswordModifyCallback extends NavigationCallback {
	final PasswordModify	owner;

	PasswordModifyCallback(PasswordModify owner)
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
		// Dismissing first in both branches keeps the loading dialog from remaining after the
		// response.
		DialogUtils.dismissLoading(owner.getMActivity());
		Logger.log(t);

		// A null callback is passed, so any result handling happens inside handlerJson itself.
		owner.handlerJson(t, null);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void onFailure(Throwable t, String strMsg)
	{
		DialogUtils.dismissLoading(owner.getMActivity());
		Logger.log(strMsg, new Exception(t));
		
		DialogUtils.showToast(owner.getMActivity(), "当前网络不给力");
	}
}
