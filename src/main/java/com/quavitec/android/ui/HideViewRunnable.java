/*
 * Runnable that hides the activity's title layout whenever it runs, whatever its current
 * visibility.
 */
package com.quavitec.android.ui;

import android.view.View;

class HideViewRunnable
		implements Runnable {
	final DrivingRecordActivity	activity;

	HideViewRunnable(
			DrivingRecordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.titleLayout
				.setVisibility(View.GONE);
	}
}
