/*
 * Redraws the image list of ChooseImageListActivity whenever any message arrives; what the message
 * carries is ignored.
 */
package com.quavitec.android.ui;

import android.os.Handler;
import android.os.Message;

class ChooseImageHandler extends Handler {

	final ChooseImageListActivity owner;
	
	ChooseImageHandler(final ChooseImageListActivity owner) {
        this.owner = owner;
    }
	
	@Override
	public void handleMessage(Message msg) {
		owner.imageAdapter.notifyDataSetChanged();

	}
}
