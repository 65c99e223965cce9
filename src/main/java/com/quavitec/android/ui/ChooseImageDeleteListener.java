/*
 * Dialog button handler that deletes the selected images from disk, drops them from the activity's
 * list and clears the checked flags before the grid is redrawn.
 */
package com.quavitec.android.ui;

import android.content.DialogInterface;

import com.quavitec.android.adapter.ImageRecordAdapter;
import com.quavitec.android.util.FileUtil;

import java.io.File;

class ChooseImageDeleteListener
		implements DialogInterface.OnClickListener {
	final ChooseImageListActivity	activity;

	ChooseImageDeleteListener(
			ChooseImageListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(
			DialogInterface dialog, int which) {
		// Each selected name is resolved against imageDir and deleted recursively, so a directory
		// entry goes together with its contents.
		for (String name : activity.selectedPaths) {
			File file = new File(
					ChooseImageListActivity.imageDir
							+ "/" + name);
			FileUtil.deleteRecursively(file);
		}
		activity.imagePaths
				.removeAll(activity.selectedPaths);
		// The loop runs over the already shortened list, so after deleting 2 of 5 items only flags
		// 0 to 2 are cleared.
		for (int i = 0; i < activity.imagePaths.size(); i++) {
			if (((ImageRecordAdapter) activity.imageAdapter).checkedStates
					.get(i)) {
				((ImageRecordAdapter) activity.imageAdapter).checkedStates
						.set(i, false);
			}
		}
		activity.imageAdapter.notifyDataSetChanged();
	}
}
