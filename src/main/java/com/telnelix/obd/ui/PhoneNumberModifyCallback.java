/*
 * Handles the verification-code request. On result "0" it swaps the code button for the resend
 * layout and starts the countdown; any other result shows the server's message.
 */
package com.telnelix.obd.ui;

import android.view.View;

import com.android.http.NavigationCallback;
import com.common.log.util.Logger;
import com.telnelix.obd.utils.DialogUtils;
import com.telnelix.obd.utils.JsonUtils;

import java.util.Map;

class PhoneNumberModifyCallback extends NavigationCallback {
	final PhoneNumberModify	owner;

	PhoneNumberModifyCallback(PhoneNumberModify owner)
	{
		super();
		this.owner = owner;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void onFailure(Throwable t, String strMsg)
	{
		// Failure only closes the loading dialog, with no toast and no log.
		DialogUtils.dismissLoading(owner.getMActivity());
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void onSuccess(final String t)
	{
		Logger.log(t);
		DialogUtils.dismissLoading(owner.getMActivity());
		
		final Map<String,String> map = JsonUtils.parseMap(t);
		// Comparing from the "0" literal means a missing result key falls through to the else
		// branch instead of throwing. In that branch, map.get("message") may be null.
		if ("0".equals(map.get("result")))
		{
			owner.verifyCodeButton.setVisibility(View.GONE);
			owner.reVerifyLayout.setVisibility(View.VISIBLE);
			owner.startCountdown();
		}
		else
		{
			DialogUtils.showToast(owner.getMActivity(), map.get("message"));
		}
	}
}
