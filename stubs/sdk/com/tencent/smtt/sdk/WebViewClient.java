// Stand-in for the Tencent X5 SDK's WebViewClient (com.tencent.smtt.sdk, not obtainable here);
// WebView hands android.webkit's page events on to it.
package com.tencent.smtt.sdk;

import android.graphics.Bitmap;

public class WebViewClient {

    /**
     * false: the web view loads the URL itself.
     */
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return false;
    }

    public void onPageStarted(WebView view, String url, Bitmap favicon) {
    }

    public void onPageFinished(WebView view, String url) {
    }
}
