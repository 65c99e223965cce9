/*
 * Click handler that finishes the BaseActivity it was built with, closing that screen.
 */
package com.quavitec.android.ui;

import android.view.View;

class CloseClickListener implements android.view.View.OnClickListener {
	final BaseActivity activity;
	
	CloseClickListener(BaseActivity activity) {
		this.activity = activity;
	}
	
	public void onClick(View v) {
		activity.finish();
	}
}
