package com.telnelix.obd.ui;

import android.os.Handler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class MeterWebViewClient extends WebViewClient {
    final MeterNoteBook owner;

    MeterWebViewClient(MeterNoteBook owner) {
        this.owner = owner;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);

        // The Handler is created on the calling thread's looper, so the dismissal runs on that
        // same thread after the delay.
        new Handler().postDelayed(new PageFinishedHideTask(this), 500);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);

        // The error path also dismisses the dialog, so a failed load does not leave the spinner
        // up.
        new Handler().postDelayed(new ReceivedErrorHideTask(this), 500);
    }
}
