/*
 * Adds each chunk's byte count from a downloader to the owning task's progress.
 */
package com.telnelix.obd.utils.download.segment.task;

class ProgressForwarder implements DownloadTask.ProgressListener {
	ProgressForwarder(DownloadTask downloadTask) {
		this.task = downloadTask;
	}

	final DownloadTask task;

	public void onProgress(int length) {
		this.task.taskInfo.addProgress(length);
	}
}
