/*
 * Runs on the UI thread to store the loaded bitmap on PreviewActivity and then show it.
 */
package com.quavitec.android.ui;

import android.graphics.Bitmap;

class SetBitmapTask implements Runnable {
	final PreviewLoadCallback owner;
	private final Bitmap bitmap;
	
	SetBitmapTask(PreviewLoadCallback owner, Bitmap bitmap) {
		this.owner = owner;
		this.bitmap = bitmap;
	}
	
	public void run() {
		owner.activity.bitmap = bitmap;
		owner.activity.showBitmap(bitmap);
	}
}
