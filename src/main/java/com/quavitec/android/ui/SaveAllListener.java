/*
 * Rebuilds selectedFiles from the adapter's check flags, then copies each checked image from the
 * list folder into the device camera folder on its own thread; toasts report the save or ask for a
 * selection.
 */
package com.quavitec.android.ui;

import android.view.View;
import android.widget.Toast;

import com.quavitec.android.R;
import com.quavitec.android.adapter.ImageRecordAdapter;
import com.quavitec.android.util.FileUtil;
import com.quavitec.android.util.ToastHelper;

import java.util.ArrayList;

class SaveAllListener implements android.view.View.OnClickListener {
	final ImageListActivity activity;

	SaveAllListener(ImageListActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		// A new list replaces the old one on each click; the copy threads look entries up by index
		// through this field.
		activity.selectedFiles = new ArrayList<String>();
		for (int i = 0; i < activity.fileNames.size(); i++) {
			if (((ImageRecordAdapter) activity.adapter).checkedStates.get(i)) {
				activity.selectedFiles.add(activity.fileNames.get(i));
			}
		}
		String dir = FileUtil.getDcimCameraPath(activity);
		FileUtil.broadcastScanDir(activity, dir);
		// With no checked rows the list is empty, so only the prompt toast shows and no thread
		// starts.
		if (activity.selectedFiles != null && activity.selectedFiles.size() > 0) {
			for (int i = 0; i < activity.selectedFiles.size(); i++) {
				// One thread per entry, e.g. 3 checked images start threads for indices 0, 1 and
				// 2; the toasts below do not wait for them.
				new Thread(new SaveImageTask(this, i, dir)).start();
			}
			FileUtil.broadcastScanDir(activity, dir);
			ToastHelper.showToast(activity, "成功保存到本机", R.drawable.imv_tip_success);
			Toast.makeText(activity, "图片已保存至"+ dir+"文件夹", Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(activity, "请选择要保存的图片", Toast.LENGTH_SHORT).show();
		}
	}

}
