/*
 * Recorder info callback that treats every info event as a reason to stop: whatever the what code,
 * it stops the recorder, then the file observer if one exists, then the recording.
 */
package com.quavitec.android.ui;

import android.media.MediaRecorder;
import android.util.Log;

class RecorderInfoListener
		implements MediaRecorder.OnInfoListener {
	final DrivingRecordActivity	activity;

	RecorderInfoListener(
			DrivingRecordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onInfo(MediaRecorder mr, int what,
			int extra) {

		Log.e(DrivingRecordActivity.TAG,
				"mRecorder onInfo what = " + what);

		activity.stopRecorder();
		if (activity.fileObserver != null) {
			activity.fileObserver.stopWatching();
		}
		activity.stopRecording();
	}
}
