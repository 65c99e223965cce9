package com.telnelix.obd.ui;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

/**
 * Downloads from the page are handed to the system (a browser) as a VIEW intent.
 */
class WelfareDownloadListener implements DownloadListener {
	final EverydayWelfare owner;

	WelfareDownloadListener(EverydayWelfare context) {
		this.owner = context;
	}

	@Override
	public void onDownloadStart(String url, String userAgent, String contentDisposition,
			String mimetype, long contentLength) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		owner.startActivity(intent);
	}
}
