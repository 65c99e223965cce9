package com.telnelix.obd.ui;

import com.telnelix.obd.ui.callback.JsResultCallback;

import java.util.Map;

/**
 * Both callbacks do nothing, so neither outcome triggers any action here.
 */
class PasswordResetListener implements JsResultCallback {
	final PasswordReset	owner;

	PasswordResetListener(PasswordReset owner)
	{
		this.owner = owner;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void onSuccess(Map<String, String> map)
	{
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void onError(Map<String, String> map)
	{
	}
}
