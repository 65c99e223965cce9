/*
 * Negative-button handler for record dialogs that only dismisses the dialog; onClick never touches
 * the stored RecordListActivity.
 */
package com.quavitec.android.ui;

import android.content.DialogInterface;

class DismissRecordDialogListener implements DialogInterface.OnClickListener {
	
	final RecordListActivity activity;
	
	DismissRecordDialogListener(RecordListActivity activity) {
		this.activity = activity;
	}
	
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
