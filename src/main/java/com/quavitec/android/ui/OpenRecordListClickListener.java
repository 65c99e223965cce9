/*
 * Click handler that opens RecordListActivity from the file manager screen with an explicit intent
 * carrying no extras.
 */
package com.quavitec.android.ui;

import android.content.Intent;
import android.view.View;

class OpenRecordListClickListener
		implements View.OnClickListener {
	final FileManagerActivity	activity;

	OpenRecordListClickListener(
			FileManagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent fileIntent = new Intent(
				activity,
				RecordListActivity.class);
		activity.startActivity(fileIntent);
	}
}
