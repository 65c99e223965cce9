// Stand-in for the Tencent X5 SDK's WebViewClient (com.tencent.smtt.sdk, not obtainable here);
// WebView hands android.webkit's URL loading on to it.
package com.tencent.smtt.sdk;

public class WebViewClient {

    /**
     * false: the web view loads the URL itself.
     */
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return false;
    }
}
