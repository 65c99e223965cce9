/*
 * Handler that redraws the image list adapter on any message; the what code and payload are
 * ignored.
 */
package com.quavitec.android.ui;

import android.os.Handler;
import android.os.Message;

class ImageListHandler extends Handler {
	final ImageListActivity activity;

	ImageListHandler(
			ImageListActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.adapter.notifyDataSetChanged();
	}
}
