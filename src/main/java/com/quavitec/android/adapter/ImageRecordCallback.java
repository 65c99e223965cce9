/*
 * Registered as the displayer in ImageRecordAdapter's DisplayImageOptions, so the image loader
 * calls display here instead of drawing the bitmap itself; ImageRecordLoadListener receives the
 * same bitmap through onLoadingComplete.
 */
package com.quavitec.android.adapter;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.assist.LoadedFrom;
import com.nostra13.universalimageloader.core.display.BitmapDisplayer;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;

class ImageRecordCallback implements BitmapDisplayer {
	final ImageRecordAdapter adapter;

	ImageRecordCallback(final ImageRecordAdapter adapter) {
		super();
		this.adapter = adapter;
	}

	// Leaves the view empty; the loading listener sets the bitmap itself.
	@Override
	public void display(Bitmap loadedImage, ImageAware imageAware,
			LoadedFrom loadedFrom) {
		imageAware.setImageBitmap((Bitmap) null);
	}
}
