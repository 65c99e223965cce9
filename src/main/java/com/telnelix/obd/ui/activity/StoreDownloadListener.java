package com.telnelix.obd.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

/**
 * Downloads from the page are handed to the system (a browser) as a VIEW intent.
 */
class StoreDownloadListener implements DownloadListener {
	final StoreActivity owner;

	StoreDownloadListener(StoreActivity context) {
		this.owner = context;
	}

	@Override
	public void onDownloadStart(String url, String userAgent, String contentDisposition,
			String mimetype, long contentLength) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		owner.startActivity(intent);
	}
}
