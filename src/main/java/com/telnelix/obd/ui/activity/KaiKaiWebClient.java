package com.telnelix.obd.ui.activity;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * Keeps the score page's links inside the web view.
 */
class KaiKaiWebClient extends WebViewClient {
	final KaiKaiBaoActivity owner;

	KaiKaiWebClient(KaiKaiBaoActivity context) {
		this.owner = context;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		return true;
	}
}
