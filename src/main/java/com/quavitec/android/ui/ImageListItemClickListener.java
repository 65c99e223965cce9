/*
 * Item click handler for the image list: select mode toggles the tapped item's checked state,
 * normal mode hands the file to an external viewer.
 */
package com.quavitec.android.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import com.quavitec.android.R;
import com.quavitec.android.adapter.ImageRecordAdapter;

import java.io.File;

class ImageListItemClickListener
		implements AdapterView.OnItemClickListener {
	final ImageListActivity	activity;

	ImageListItemClickListener(
			ImageListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(
			AdapterView<?> parent,
			View view, int position, long id) {
		// The name is read from the tag keyed by iv_edit and is only used outside select mode.
		String imageName = (String) view
				.getTag(R.id.iv_edit);
		if (activity.inSelectMode) {
			// A null adapter or a position beyond checkedStates leaves the state untouched and
			// skips the redraw.
			if (activity.adapter != null
					&& position < ((ImageRecordAdapter) activity.adapter).checkedStates
							.size()) {
				if (((ImageRecordAdapter) activity.adapter).checkedStates
						.get(position)) {
					((ImageRecordAdapter) activity.adapter).checkedStates
							.set(position, false);
				} else {
					((ImageRecordAdapter) activity.adapter).checkedStates
							.set(position, true);
				}
				activity.adapter
						.notifyDataSetChanged();
			}
		} else {
			File imageFile = new File(
					ImageListActivity.folderPath
							+ "/" + imageName);
			Intent intent = new Intent();
			intent.setAction(Intent.ACTION_VIEW);
			intent.setDataAndType(
					Uri.fromFile(imageFile),
					"image/*");
			activity.startActivity(intent);
		}
	}
}
