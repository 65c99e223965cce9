package com.telnelix.obd.ui.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * WebView client for the mall: tel: links are dialled by the activity, other URLs go through its
 * overrideUrlLoading.
 */
class StoreWebClient extends WebViewClient {
	final StoreActivity owner;

	StoreWebClient(StoreActivity context) {
		this.owner = context;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		if (url.startsWith("tel:")) {
			owner.call(url);
			return true;
		}
		return owner.overrideUrlLoading(view, url);
	}
}
