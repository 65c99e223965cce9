/*
 * Positive-button handler for the image delete dialog: deletes each selected name's file or folder
 * under ImageListActivity.folderPath, drops those names from fileNames and unchecks the remaining
 * positions.
 */
package com.quavitec.android.ui;

import android.content.DialogInterface;

import com.quavitec.android.adapter.ImageRecordAdapter;
import com.quavitec.android.util.FileUtil;

import java.io.File;

class ConfirmDeleteListener implements DialogInterface.OnClickListener {
	final ImageListActivity activity;

	ConfirmDeleteListener(ImageListActivity activity) {
		this.activity = activity;
	}

	public void onClick(DialogInterface dialog, int which) {
		for (String s : activity.selectedFiles) {
			FileUtil.deleteRecursively(new File(ImageListActivity.folderPath + "/" + s));
		}
		// Done after the disk deletions, so the list no longer shows names whose files are gone.
		activity.fileNames.removeAll(activity.selectedFiles);
		for (int i = 0; i < activity.fileNames.size(); i++) {
			if (((ImageRecordAdapter) activity.adapter).checkedStates
					.get(i)) {
				((ImageRecordAdapter) activity.adapter).checkedStates.set(
						i, false);
			}
		}
		activity.adapter.notifyDataSetChanged();
	}
}
