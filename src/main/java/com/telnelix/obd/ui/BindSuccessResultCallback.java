package com.telnelix.obd.ui;

/**
 * Result of the bind-success screen: success goes to the owner's success(), errors toast the message.
 */
class BindSuccessResultCallback extends BaseFragment.ResultCallback {
	BindSuccessResultCallback(BindSuccessDialog owner) {
		owner.super();
	}
}
