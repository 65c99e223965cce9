/*
 * Grid item click handler: in selection mode it flips the tapped item's checked flag, otherwise it
 * opens the image in an external viewer.
 */
package com.quavitec.android.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import com.quavitec.android.R;
import com.quavitec.android.adapter.ImageRecordAdapter;

import java.io.File;

class ChooseImageItemClickListener
		implements AdapterView.OnItemClickListener {
	final ChooseImageListActivity	activity;

	ChooseImageItemClickListener(
			ChooseImageListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent,
			View view, int position, long id) {
		// The file name comes from the view's tag stored under the iv_edit id, not from the
		// position or the list data.
		String imageName = (String) view
				.getTag(R.id.iv_edit);
		if (activity.selectable) {
			// The toggle and redraw are skipped when there is no adapter or the position lies past
			// the end of checkedStates.
			if (activity.imageAdapter != null
					&& position < ((ImageRecordAdapter) activity.imageAdapter).checkedStates
							.size()) {
				if (((ImageRecordAdapter) activity.imageAdapter).checkedStates
						.get(position)) {
					((ImageRecordAdapter) activity.imageAdapter).checkedStates
							.set(position, false);
				} else {
					((ImageRecordAdapter) activity.imageAdapter).checkedStates
							.set(position, true);
				}
				activity.imageAdapter
						.notifyDataSetChanged();
			}
		} else {
			// Builds a file Uri under the static imageDir and asks any app handling ACTION_VIEW
			// for an image MIME type to show it.
			File imageFile = new File(
					ChooseImageListActivity.imageDir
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
