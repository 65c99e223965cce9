/*
 * Switches ImageListActivity into select mode: hides the share bar, shows the delete bar, clears
 * earlier selections, labels the right button as cancel and redraws the adapter in edit mode.
 */
package com.quavitec.android.ui;

import android.view.View;

import com.quavitec.android.adapter.ImageRecordAdapter;

class EditModeListener implements android.view.View.OnClickListener {
	final ImageListActivity activity;
	
	EditModeListener(ImageListActivity activity) {
		this.activity = activity;
	}
	
	public void onClick(View v) {
		activity.shareLayout.setVisibility(View.GONE);
		activity.deleteLayout.setVisibility(View.VISIBLE);
		activity.resetSelection();
		activity.inSelectMode = true;
		activity.rightButton.setText("取消");
		((ImageRecordAdapter) activity.adapter).setEditMode(activity.inSelectMode);
		activity.adapter.notifyDataSetChanged();
		
	}
}
