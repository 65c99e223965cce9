/*
 * Long press switches the list into select mode: the delete bar replaces the share bar, earlier
 * selections are reset and the adapter redraws in edit mode.
 */
package com.quavitec.android.ui;

import android.view.View;
import android.widget.AdapterView;

import com.quavitec.android.adapter.ImageRecordAdapter;

class ImageListItemLongClickListener
		implements AdapterView.OnItemLongClickListener {
	final ImageListActivity	activity;

	ImageListItemLongClickListener(
			ImageListActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onItemLongClick(
			AdapterView<?> parent,
			View view, int position, long id) {
		activity.shareLayout
				.setVisibility(View.GONE);
		activity.deleteLayout
				.setVisibility(View.VISIBLE);
		activity.resetSelection();
		activity.inSelectMode = true;
		activity.rightButton.setText("取消");
		((ImageRecordAdapter) activity.adapter).setEditMode(
				activity.inSelectMode);
		activity.adapter.notifyDataSetChanged();
		// Returning true marks the long press as consumed.
		return true;
	}
}
