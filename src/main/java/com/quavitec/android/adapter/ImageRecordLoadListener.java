package com.quavitec.android.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

/**
 * Listener bound to one row's icon. Only the completion callback acts, putting the loaded bitmap
 * straight onto that view.
 */
class ImageRecordLoadListener implements com.c.a.b.f.a_2 {
	final ImageRecordAdapter adapter;
	private final ImageView imageView;

	ImageRecordLoadListener(final ImageRecordAdapter adapter,final ImageView imageView) {
		super();
		this.adapter = adapter;
		this.imageView = imageView;
	}

	@Override
	public void a(String imageUri, View view) {
	}

	@Override
	public void a(String imageUri, View view,
			com.c.a.b.a.b failReason) {
	}

	@Override
	public void a(String imageUri, View view, Bitmap loadedImage) {
		// A null bitmap leaves the view unchanged.
		if (loadedImage != null) {
			imageView.setImageBitmap(loadedImage);
		}
	}

	@Override
	public void b(String imageUri, View view) {
	}
}
