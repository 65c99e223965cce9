/*
 * Click listener that VideoRecordAdapter.loadImage attaches to each row thumbnail.
 */
package com.quavitec.android.adapter;

import android.view.View;

class VideoRecordClickListener implements View.OnClickListener {
	final VideoRecordAdapter adapter;

	VideoRecordClickListener(final VideoRecordAdapter adapter) {
		super();
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
	}
}
