package com.telnelix.obd.ui.activity;

import android.content.DialogInterface;

/**
 * Item 0 ("拍照") opens the camera, item 1 ("相册") the gallery.
 */
class KaiKaiPickItemListener implements DialogInterface.OnClickListener {
	final KaiKaiBaoActivity owner;

	KaiKaiPickItemListener(KaiKaiBaoActivity context) {
		this.owner = context;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (which == 0) {
			owner.openCamera();
		} else {
			owner.openGallery();
		}
	}
}
