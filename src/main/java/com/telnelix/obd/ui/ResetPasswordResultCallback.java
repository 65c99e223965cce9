package com.telnelix.obd.ui;

/**
 * Result of the reset request: success goes to the owner's success(), errors toast the message.
 */
class ResetPasswordResultCallback extends BaseFragment.ResultCallback {
	ResetPasswordResultCallback(ResetPassword owner) {
		owner.super();
	}
}
