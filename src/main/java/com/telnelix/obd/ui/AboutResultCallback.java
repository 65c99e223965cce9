package com.telnelix.obd.ui;

/**
 * Result of the about screen: success goes to the owner's success(), errors toast the message.
 */
class AboutResultCallback extends BaseFragment.ResultCallback {
	AboutResultCallback(About owner) {
		owner.super();
	}
}
