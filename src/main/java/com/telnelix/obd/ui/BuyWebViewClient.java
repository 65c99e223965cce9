package com.telnelix.obd.ui;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * WebView client for the package page; on a certificate error the load is cancelled rather than
 * continued.
 */
class BuyWebViewClient extends WebViewClient {

	final BuyWebViewPackage owner;
	BuyWebViewClient(BuyWebViewPackage context) {
		this.owner = context;
	}
	
	@Override
	public void onReceivedSslError(WebView view, SslErrorHandler handler,
			SslError error) {
		// Pages whose certificate cannot be verified are not loaded
		handler.cancel();
	}
}
