package com.telnelix.obd.ui;

/**
 * Result of the agreement screen: success goes to the owner's success(), errors toast the message.
 */
class ProtocolResultCallback extends BaseFragment.ResultCallback {
	ProtocolResultCallback(Protocol owner) {
		owner.super();
	}
}
