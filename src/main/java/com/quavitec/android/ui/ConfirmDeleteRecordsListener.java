/*
 * Positive-button handler for the record delete dialog: recursively deletes each selected entry
 * under RecordListActivity.folderPath, removes those names from fileNames, then unchecks every
 * position still inside the list.
 */
package com.quavitec.android.ui;

import android.content.DialogInterface;

import com.quavitec.android.adapter.VideoRecordAdapter;
import com.quavitec.android.util.FileUtil;

import java.io.File;

class ConfirmDeleteRecordsListener implements DialogInterface.OnClickListener {
	final RecordListActivity activity;

	ConfirmDeleteRecordsListener(RecordListActivity activity) {
		this.activity = activity;
	}

	public void onClick(DialogInterface dialog, int which) {
		for (String s : activity.selectedFiles) {
			FileUtil.deleteRecursively(new File(RecordListActivity.folderPath + "/" + s));
		}
		activity.fileNames.removeAll(activity.selectedFiles);
		// Only indices below the shortened list size are reset, so checkedStates must hold at
		// least that many entries or get(i) throws.
		for (int i = 0; i < activity.fileNames.size(); i++) {
			if (((VideoRecordAdapter) activity.adapter).checkedStates
					.get(i)) {
				((VideoRecordAdapter) activity.adapter).checkedStates.set(
						i, false);
			}
		}
		activity.adapter.notifyDataSetChanged();
	}
}
