/*
 * Handles taps on the record list: in select mode it flips the tapped row's check flag and
 * redraws; otherwise it opens RecordPlayer with the tapped record's full path.
 */
package com.quavitec.android.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.quavitec.android.R;
import com.quavitec.android.adapter.VideoRecordAdapter;

class RecordItemClickListener implements android.widget.AdapterView.OnItemClickListener {
	final RecordListActivity activity;
	
	RecordItemClickListener(RecordListActivity activity) {
		this.activity = activity;
	}
	
	public void onItemClick(AdapterView<?> arg0, View view, int position,
			long arg3) {
		// The file name is read from the row view's tag stored under the R.id.iv_edit key, not
		// from the adapter data.
		String path = (String) view.getTag(R.id.iv_edit);
		if (activity.inSelectMode) {
			// Positions at or beyond checkedStates' size are ignored, so a tap there cannot throw.
			if (activity.adapter != null && position < ((VideoRecordAdapter) activity.adapter).checkedStates.size()) {
				if (((VideoRecordAdapter) activity.adapter).checkedStates
						.get(position)) {
					((VideoRecordAdapter) activity.adapter).checkedStates.set(position, false);
				} else {
					((VideoRecordAdapter) activity.adapter).checkedStates.set(position, true);
				}
				activity.adapter.notifyDataSetChanged();
			}
		} else {
			Intent intent = new Intent(activity, RecordPlayer.class);
			// The extra joins the folder and the tag, e.g. folder /r and tag a.mp4 give /r/a.mp4.
			intent.putExtra("path", RecordListActivity.folderPath + "/" + path);
			activity.startActivity(intent);
		}
	}
}
