package com.telnelix.obd.ui;

import android.view.KeyEvent;
import android.view.View;

/**
 * The back key steps the WebView back while it has history; otherwise default handling runs.
 */
class PackageOrderKeyListener implements View.OnKeyListener {

    final PackageOrderFragment fragment;

    PackageOrderKeyListener(final PackageOrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && fragment.webView.canGoBack()) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                fragment.webView.goBack();
            }
            return true;
        }
        return false;
    }
}
