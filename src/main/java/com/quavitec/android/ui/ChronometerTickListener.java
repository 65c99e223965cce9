/*
 * Per-tick handler that turns the chronometer's base into elapsed milliseconds and passes them to
 * the activity's static showElapsedTime.
 */
package com.quavitec.android.ui;

import android.os.SystemClock;
import android.widget.Chronometer;

class ChronometerTickListener
		implements Chronometer.OnChronometerTickListener {
	final DrivingRecordActivity	activity;

	ChronometerTickListener(
			DrivingRecordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onChronometerTick(
			Chronometer chronometer) {
		long startTime = chronometer.getBase();
		// Base and now are both on the elapsedRealtime clock; for example base 10000 and now 75000
		// give 65000 ms.
		long elapseTime = SystemClock.elapsedRealtime()
				- startTime;
		DrivingRecordActivity.showElapsedTime(activity, elapseTime);
	}
}
