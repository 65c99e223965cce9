package com.telnelix.obd.ui;

import android.content.DialogInterface;

/**
 * 取消清除，只关闭对话框
 */
class ClearDialogNegativeListener implements DialogInterface.OnClickListener {
	final PoiSearchTravel owner;

	ClearDialogNegativeListener(PoiSearchTravel owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
