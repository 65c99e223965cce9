/*
 * Long-press handler that does nothing except return true, telling the list the long press was
 * consumed.
 */
package com.quavitec.android.ui;

import android.view.View;
import android.widget.AdapterView;

class ChooseImageItemLongClickListener
		implements AdapterView.OnItemLongClickListener {
	final ChooseImageListActivity	activity;

	ChooseImageItemLongClickListener(
			ChooseImageListActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onItemLongClick(
			AdapterView<?> parent, View view,
			int position, long id) {
		return true;
	}
}
