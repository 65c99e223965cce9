package com.telnelix.obd.ui.activity;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.common.log.util.Logger;

/**
 * Chrome client for the mall page; logs the page titles.
 */
class StoreChromeClient extends WebChromeClient {
	final StoreActivity owner;

	StoreChromeClient(StoreActivity context) {
		this.owner = context;
	}

	@Override
	public void onReceivedTitle(WebView view, String title) {
		super.onReceivedTitle(view, title);
		Logger.log("title=" + title);
	}
}
