/*
 * Shutter callback that plays tone 28, creating the ToneGenerator on the music stream at volume
 * 100 on first use and reusing it afterwards.
 */
package com.quavitec.android.ui;

import android.hardware.Camera;
import android.media.AudioManager;
import android.media.ToneGenerator;

class ShutterSoundCallback
		implements Camera.ShutterCallback {
	final DrivingRecordActivity	activity;

	ShutterSoundCallback(
			DrivingRecordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onShutter() {
		if (activity.toneGenerator == null) {
			activity.toneGenerator = new ToneGenerator(
					AudioManager.STREAM_MUSIC,
					100);
		}
		activity.toneGenerator.startTone(28);
	}
}
