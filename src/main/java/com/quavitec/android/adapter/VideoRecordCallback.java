package com.quavitec.android.adapter;

import android.graphics.Bitmap;

/**
 * Display hook passed into the adapter's image options. It keeps the adapter but never reads it.
 */
class VideoRecordCallback implements com.c.a.b.c.a_2 {
	final VideoRecordAdapter adapter;

	VideoRecordCallback(final VideoRecordAdapter adapter) {
		super();
		this.adapter = adapter;
	}

	// Leaves the view empty; the loading listener sets the bitmap itself.
	@Override
	public void a(Bitmap loadedImage, com.c.a.b.e.a_2 imageAware,
			com.c.a.b.a.f loadedFrom) {
		imageAware.a((Bitmap) null);
	}
}
