/*
 * Negative-button handler that only dismisses the dialog; the stored ImageListActivity is not used
 * in onClick.
 */
package com.quavitec.android.ui;

import android.content.DialogInterface;

class DismissListener implements DialogInterface.OnClickListener {
	
	final ImageListActivity activity;
	
	DismissListener(ImageListActivity activity) {
		this.activity = activity;
	}
	
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
