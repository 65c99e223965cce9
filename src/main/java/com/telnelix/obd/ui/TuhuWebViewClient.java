/*
 * Intercepts tel: links in the WebForTuhu page and hands them to tuhu.callPhone, returning true so
 * the WebView does not load them; other URLs follow the default handling.
 */
package com.telnelix.obd.ui;

import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class TuhuWebViewClient extends WebViewClient {

    final WebForTuhu tuhu;

    TuhuWebViewClient(WebForTuhu tuhu) {
        this.tuhu = tuhu;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        boolean ret;
        if (url.startsWith("tel:")) {
            tuhu.callPhone(Uri.parse(url));
            ret = true;
        } else {
            ret = super.shouldOverrideUrlLoading(view, url);
        }

        return ret;
    }

}
