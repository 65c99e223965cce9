/*
 * Click listener that ImageRecordAdapter.loadImage attaches to each row thumbnail.
 */
package com.quavitec.android.adapter;

import android.view.View;

class ImageRecordClickListener implements View.OnClickListener {
	final ImageRecordAdapter adapter;

	ImageRecordClickListener(final ImageRecordAdapter adapter) {
		super();
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
	}
}
