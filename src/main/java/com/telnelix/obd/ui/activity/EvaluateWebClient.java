package com.telnelix.obd.ui.activity;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * WebView client for the valuation page; loads with certificate errors are cancelled rather than
 * continued.
 */
class EvaluateWebClient extends WebViewClient {
	final EvaluateCarActivity owner;
	EvaluateWebClient(EvaluateCarActivity context) {
		this.owner = context;
	}
	
	
	@Override
	public void onReceivedSslError(WebView view, SslErrorHandler handler,
			SslError error) {
		// Pages whose certificate cannot be verified are not loaded
		handler.cancel();
	}
	
}
