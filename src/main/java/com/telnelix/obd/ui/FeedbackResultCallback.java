package com.telnelix.obd.ui;

/**
 * Result of the feedback request: success goes to the owner's success(), errors toast the message.
 */
class FeedbackResultCallback extends BaseFragment.ResultCallback {
	FeedbackResultCallback(PoiSendResult owner) {
		owner.super();
	}
}
