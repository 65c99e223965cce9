/*
 * Receives loader callbacks for one thumbnail request from ImageShareAdapter.loadImage and, on
 * completion, puts the decoded bitmap into the ImageView captured when the request was made. Since
 * ImageShareCallback writes a null bitmap into the view, this is where the image becomes visible.
 */
package com.quavitec.android.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class ImageShareLoadListener implements ImageLoadingListener {
	final ImageShareAdapter adapter;
	private final ImageView imageView;

	ImageShareLoadListener(final ImageShareAdapter adapter,final ImageView imageView) {
		super();
		this.adapter = adapter;
		this.imageView = imageView;
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {
	}

	@Override
	public void onLoadingFailed(String imageUri, View view,
			FailReason failReason) {
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		// A null bitmap leaves the view as the displayer left it.
		if (loadedImage != null) {
			imageView.setImageBitmap(loadedImage);
		}
	}

	@Override
	public void onLoadingCancelled(String imageUri, View view) {
	}
}
