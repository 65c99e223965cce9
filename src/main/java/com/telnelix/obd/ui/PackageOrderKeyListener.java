package com.telnelix.obd.ui;

import android.view.KeyEvent;
import android.view.View;

/**
 * Any key event steps the WebView back while it has history; otherwise default handling runs.
 */
class PackageOrderKeyListener implements View.OnKeyListener {

    final PackageOrderFragment fragment;

    PackageOrderKeyListener(final PackageOrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (fragment.webView.canGoBack()) {
            fragment.webView.goBack();
            return true;
        }
        return false;
    }
}
