package com.telnelix.obd.android;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 启动界面WebView的客户端：页面内的链接在该WebView中打开
 */
class SplashWebViewClient extends WebViewClient {
	final SplashActivity activity;
	private final WebView webView;

	SplashWebViewClient(SplashActivity activity, WebView webView) {
		super();
		this.activity = activity;
		this.webView = webView;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		webView.loadUrl(url);
		return true;
	}
}
