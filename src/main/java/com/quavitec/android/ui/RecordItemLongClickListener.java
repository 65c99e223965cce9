/*
 * Long press on any record row enters select mode: the right button reads cancel, the delete bar
 * appears and the adapter redraws in edit mode; the pressed row stays unchecked.
 */
package com.quavitec.android.ui;

import android.view.View;
import android.widget.AdapterView;

import com.quavitec.android.adapter.VideoRecordAdapter;

class RecordItemLongClickListener implements android.widget.AdapterView.OnItemLongClickListener {
	final RecordListActivity activity;
	
	RecordItemLongClickListener(RecordListActivity activity) {
		this.activity = activity;
	}

	public boolean onItemLongClick(AdapterView<?> arg0, View arg1,
			int position, long arg3) {
		activity.inSelectMode = true;
		activity.rightButton.setText("取消");
		activity.deleteLayout.setVisibility(View.VISIBLE);
		((VideoRecordAdapter) activity.adapter).setEditMode(activity.inSelectMode);
		activity.adapter.notifyDataSetChanged();
		// Returning true consumes the press, so no ordinary item click follows.
		return true;
	}
}
