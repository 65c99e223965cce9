/*
 * Tap handler on the preview that asks the camera to autofocus without a result callback and
 * toggles the title bar's visibility.
 */
package com.quavitec.android.ui;

import android.view.View;

class FocusClickListener
		implements View.OnClickListener {
	final DrivingRecordActivity	activity;

	FocusClickListener(
			DrivingRecordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Throws if activity.camera is null at the moment of the tap.
		activity.camera.autoFocus(null);
		if (activity.titleLayout
				.getVisibility() == View.VISIBLE) {
			activity.titleLayout
					.setVisibility(View.GONE);
		} else {
			activity.titleLayout
					.setVisibility(
							View.VISIBLE);
		}
	}
}
