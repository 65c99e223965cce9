/*
 * Click handler that opens ShareActivity from ImageListActivity using an intent with no extras.
 */
package com.quavitec.android.ui;

import android.content.Intent;
import android.view.View;

class OpenShareListener implements android.view.View.OnClickListener {
	
	final ImageListActivity activity;
	
	OpenShareListener(ImageListActivity activity) {
		this.activity = activity;
	}
	public void onClick(View arg0) {
		Intent intent = new Intent(activity, ShareActivity.class);
		activity.startActivity(intent);
	}

}
