/*
 * Runs on the UI thread after a failed download and shows the download icon again instead of the
 * progress text. The states entry stays as downloading, so the next bind with network restarts the
 * download.
 */
package com.telnelix.obd.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class ErrorRunnable implements Runnable {
    final DownloadCallback callback;
    private final ImageView icon;
    private final TextView progressText;
    ErrorRunnable(DownloadCallback callback, ImageView icon, TextView progressText){
        this.callback = callback;
        this.icon = icon;
        this.progressText = progressText;
    }

    @Override
    public void run() {
        icon.setVisibility(View.VISIBLE);
        progressText.setVisibility(View.GONE);
    }
}
