/*
 * Click listener that ImageShareAdapter.loadImage attaches to each row thumbnail.
 */
package com.quavitec.android.adapter;

import android.view.View;

class ImageShareClickListener implements View.OnClickListener {
final ImageShareAdapter adapter;

	ImageShareClickListener(final ImageShareAdapter adapter) {
		super();
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
	}
	
}
