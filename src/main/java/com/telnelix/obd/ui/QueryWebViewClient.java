/*
 * WebView client for the FlowQuery web view; SSL errors get custom handling, other page events
 * keep the default WebViewClient behavior.
 */
package com.telnelix.obd.ui;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class QueryWebViewClient extends WebViewClient {

	final FlowQuery owner;
	QueryWebViewClient(FlowQuery context) {
		this.owner = context;
	}
	
	@Override
	public void onReceivedSslError(WebView view, SslErrorHandler handler,
			SslError error) {
		// Pages whose certificate cannot be verified are not loaded
		handler.cancel();
	}
}
