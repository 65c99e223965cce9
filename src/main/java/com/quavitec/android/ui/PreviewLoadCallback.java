/*
 * Receives the finished share bitmap from ShareImageBuilder and posts it to the UI thread, where
 * SetBitmapTask stores and shows it on PreviewActivity.
 */
package com.quavitec.android.ui;

import android.graphics.Bitmap;

import com.quavitec.android.share.ShareImageBuilder;

class PreviewLoadCallback implements ShareImageBuilder.ShareCallback {
	final PreviewActivity activity;
	
	PreviewLoadCallback(PreviewActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onShareBitmapReady(Bitmap b) {
		activity.runOnUiThread(new SetBitmapTask(this, b));
	}
}
