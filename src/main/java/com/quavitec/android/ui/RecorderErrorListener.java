/*
 * Recorder error callback that logs the error code under the activity's tag and shows a short
 * record_error toast; it does not stop or reset the recorder itself.
 */
package com.quavitec.android.ui;

import android.media.MediaRecorder;
import android.util.Log;
import android.widget.Toast;

import com.quavitec.android.R;

class RecorderErrorListener
		implements MediaRecorder.OnErrorListener {
	final DrivingRecordActivity	activity;

	RecorderErrorListener(
			DrivingRecordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onError(MediaRecorder mr, int what,
			int extra) {
		Log.e(DrivingRecordActivity.TAG,
				"mRecorder onError " + what);
		Toast.makeText(
				activity.getApplicationContext(),
				activity.getString(R.string.record_error),
				Toast.LENGTH_SHORT).show();
	}
}
