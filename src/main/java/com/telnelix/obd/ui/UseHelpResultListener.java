package com.telnelix.obd.ui;

/**
 * Result of the help screen: success goes to the owner's success(), errors toast the message.
 */
class UseHelpResultListener extends BaseFragment.ResultCallback {
	UseHelpResultListener(UseHelp owner) {
		owner.super();
	}
}
