/*
 * Scan completion callback that PhotoSaveRunnable passes to MediaScannerConnection; it ignores the
 * scanned path and Uri.
 */
package com.quavitec.android.ui;

import android.media.MediaScannerConnection;
import android.net.Uri;

class MediaScanCompletedListener
		implements MediaScannerConnection.OnScanCompletedListener {
	final PhotoSaveRunnable	task;

	MediaScanCompletedListener(
			PhotoSaveRunnable task) {
		this.task = task;
	}

	@Override
	public void onScanCompleted(String path,
			Uri uri) {
		// nothing todo
	}
}
