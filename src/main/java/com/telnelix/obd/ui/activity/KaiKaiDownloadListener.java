package com.telnelix.obd.ui.activity;

import android.content.Intent;
import android.net.Uri;

import com.tencent.smtt.sdk.DownloadListener;

/**
 * Downloads from the page are handed to the system (a browser) as a VIEW intent.
 */
class KaiKaiDownloadListener implements DownloadListener {
	final KaiKaiBaoActivity owner;

	KaiKaiDownloadListener(KaiKaiBaoActivity context) {
		this.owner = context;
	}

	@Override
	public void onDownloadStart(String url, String userAgent, String contentDisposition,
			String mimetype, long contentLength) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		owner.startActivity(intent);
	}
}
