/*
 * Saves the previewed bitmap as a timestamped JPEG in the device camera folder, then shows a
 * success toast with an icon and a plain toast naming the folder.
 */
package com.quavitec.android.ui;

import android.view.View;
import android.widget.Toast;

import com.quavitec.android.R;
import com.quavitec.android.util.FileUtil;
import com.quavitec.android.util.ToastHelper;

class PreviewSaveListener implements android.view.View.OnClickListener {
	final PreviewActivity activity;
	
	PreviewSaveListener(PreviewActivity activity) {
		this.activity = activity;
	}
	public void onClick(View v) {
		String dir = FileUtil.getDcimCameraPath(activity);
		FileUtil.broadcastScanDir(activity, dir);
		// A new timestamped name is built on each click and joined to the folder with a slash.
		String fileName = FileUtil.createTimestampJpgName();
		// No callback is passed, so nothing here waits on or reacts to the save before the toasts.
		activity.loader.saveBitmap(activity.bitmap, dir + "/" + fileName, null);
		ToastHelper.showToast(activity, "成功保存到本机", R.drawable.imv_tip_success);
		Toast.makeText(activity, "图片已保存至"+ dir+"文件夹", Toast.LENGTH_SHORT).show();
	}
}
