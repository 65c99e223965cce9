/*
 * Handler for the photo capture flow: message 100 reports that a save finished and message 120
 * ends the capture cooldown; any other what code is ignored.
 */
package com.quavitec.android.ui;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.quavitec.android.R;

class DrivingRecordHandler
		extends Handler {
	final DrivingRecordActivity	activity;

	DrivingRecordHandler(
			DrivingRecordActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);

		switch (msg.what) {
			case 100 : {
				Toast.makeText(
						activity.getApplicationContext(),
						activity.getString(R.string.capture_success),
						Toast.LENGTH_SHORT).show();

				// With a camera present the preview is restarted; with none, an ongoing recording
				// is stopped instead.
				if (activity.camera != null) {
					activity.restartPreview(true);
				} else {
					if (activity.camera != null) {
						activity.camera.startPreview();
					}
					if (activity.recording) {
						activity.stopRecording();
					}
				}

				// takingPicture stays true until message 120 arrives, about two seconds after the
				// save was reported.
				activity.handler.sendEmptyMessageDelayed(
						120, 2000L);
				break;
			}
			case 120 : {
				activity.takingPicture = false;
				break;
			}
		}
	}
}
