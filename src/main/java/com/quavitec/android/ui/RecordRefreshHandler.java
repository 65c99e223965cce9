/*
 * Handler that redraws RecordListActivity's list for every message, whatever its what or data, on
 * the Looper of the thread that created it.
 */
package com.quavitec.android.ui;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

@SuppressLint("HandlerLeak")
class RecordRefreshHandler extends Handler {
	final RecordListActivity activity;
	
	RecordRefreshHandler(RecordListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
			activity.adapter.notifyDataSetChanged();
	}

}
