/*
 * Maps the raw sensor angle in degrees onto one of four rotation values kept in the activity's
 * orientation field, which PhotoSaveRunnable uses to rotate saved photos.
 */
package com.quavitec.android.ui;

import android.content.Context;
import android.view.OrientationEventListener;

class DrivingRecordOrientationListener
		extends OrientationEventListener {
	final DrivingRecordActivity	activity;

	DrivingRecordOrientationListener(
			DrivingRecordActivity activity,
			Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public void onOrientationChanged(
			int orientation) {
		/*
		 * 设备左横放，值为0 设备竖放，值为90 设备右横放，值为180 设手机底朝天放，值为270
		 */
		if (orientation >= 0 && orientation <= 45
				|| orientation >= 315) {
			// Reached for 0 to 45 and for 315 upward, e.g. 30 or 330; an unknown angle of -1
			// matches no branch and leaves the previous value in place.
			activity.orientation = 90;
		} else if (orientation >= 135
				&& orientation <= 225) {
			// Angles from 135 to 225, e.g. 200, become 270.
			activity.orientation = 270;
		} else if (orientation > 45
				&& orientation < 135) {
			activity.orientation = 180;
		} else if (orientation > 225
				&& orientation < 315) {
			activity.orientation = 0;
		}
	}
}
