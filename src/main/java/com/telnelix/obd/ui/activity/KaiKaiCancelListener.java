package com.telnelix.obd.ui.activity;

import android.content.DialogInterface;

/**
 * Cancelling the photo choice answers the page's file input with no file.
 */
class KaiKaiCancelListener implements DialogInterface.OnCancelListener {
	final KaiKaiBaoActivity owner;

	KaiKaiCancelListener(KaiKaiBaoActivity context) {
		this.owner = context;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		if (owner.filePathCallback != null) {
			owner.filePathCallback.onReceiveValue(null);
			owner.filePathCallback = null;
		}
	}
}
