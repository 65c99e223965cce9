/*
 * Dialog button handler that only dismisses the dialog, whichever button was pressed.
 */
package com.quavitec.android.ui;

import android.content.DialogInterface;

class DialogDismissListener
		implements DialogInterface.OnClickListener {
	final ChooseImageListActivity	activity;

	DialogDismissListener(
			ChooseImageListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(
			DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
