package com.telnelix.obd.ui;

/**
 * Result of the introduction screen: success goes to the owner's success(), errors toast the message.
 */
class IntroduceResultCallback extends BaseFragment.ResultCallback {
	IntroduceResultCallback(ProductIntroduce owner) {
		owner.super();
	}
}
