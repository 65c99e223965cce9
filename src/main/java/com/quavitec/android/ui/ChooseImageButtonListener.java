/*
 * Button click handler that hands control to the activity's shareSelected, so sharing acts on
 * whatever the activity currently has selected.
 */
package com.quavitec.android.ui;

import android.view.View;

class ChooseImageButtonListener
		implements View.OnClickListener {
	final ChooseImageListActivity	activity;

	ChooseImageButtonListener(
			ChooseImageListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.shareSelected();
	}
}
