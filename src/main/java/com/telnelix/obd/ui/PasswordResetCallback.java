/*
 * Handles the password reset response: it closes the loading dialog, then parses the body on
 * success or shows a fixed toast on failure.
 */
package com.telnelix.obd.ui;

import com.android.http.NavigationCallback;
import com.common.log.util.Logger;
import com.telnelix.obd.utils.DialogUtils;

class PasswordResetCallback extends NavigationCallback {
	final PasswordReset	owner;

	PasswordResetCallback(PasswordReset owner)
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
		// The dialog is dismissed before anything else in both branches, so it closes whatever the
		// outcome. The body goes to handlerJson with a null callback.
		DialogUtils.dismissLoading(owner.getMActivity());
		Logger.log(t);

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
