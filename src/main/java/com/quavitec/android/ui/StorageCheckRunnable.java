package com.quavitec.android.ui;

import com.quavitec.android.util.FileUtil;

// 检查存储空间是否可用

class StorageCheckRunnable
		implements Runnable {
	private final String		filePath;
	final DrivingRecordActivity	activity;

	StorageCheckRunnable(
			DrivingRecordActivity activity,
			String filePath) {
		this.activity = activity;
		this.filePath = filePath;
	}

	@Override
	public void run() {
		long freeSize = FileUtil
				.getExternalFreeSpaceKb();
		// A maxRecordSizeMb of -1 disables the quota. The 100 MB free-space floor (100 * 1024 KB)
		// applies in both branches.
		if (DrivingRecordActivity.maxRecordSizeMb > -1) {
			long usedSize = FileUtil
					.getDirSizeKb(
							FileUtil.getVideoDir(
									activity.getApplicationContext()));
			// Both sides of the check are in KB. For example, a maxRecordSizeMb of 500 allows up to
			// 512000 KB of videos.
			if (freeSize < 100 * 1024
					|| usedSize > DrivingRecordActivity.maxRecordSizeMb * 1024) {
				activity.deleteOldVideos(
						filePath);
			}
		} else if (freeSize < 100 * 1024) {
			activity.deleteOldVideos(filePath);
		}
	}
}
