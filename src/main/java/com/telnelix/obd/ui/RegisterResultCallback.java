package com.telnelix.obd.ui;

/**
 * Result of the register request: success goes to the owner's success(), errors toast the message.
 */
class RegisterResultCallback extends BaseFragment.ResultCallback {
	RegisterResultCallback(Register owner) {
		owner.super();
	}
}
