/*
 * Click handler that opens ImageListActivity from the file manager screen with an explicit intent
 * carrying no extras.
 */
package com.quavitec.android.ui;

import android.content.Intent;
import android.view.View;

class OpenImageListClickListener
		implements View.OnClickListener {
	final FileManagerActivity	activity;

	OpenImageListClickListener(
			FileManagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent imageIntent = new Intent(
				activity, ImageListActivity.class);
		activity.startActivity(imageIntent);
	}
}
