/*
 * WebViewClient for PackageOrderFragment that loads each requested URL in the same WebView and
 * then returns the base class's default decision.
 */
package com.telnelix.obd.ui;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class PackageOrderWebViewClient extends WebViewClient {

    final PackageOrderFragment fragment;

    PackageOrderWebViewClient(final PackageOrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return super.shouldOverrideUrlLoading(view, url);
    }

}
