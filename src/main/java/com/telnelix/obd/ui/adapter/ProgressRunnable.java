/*
 * Applies one progress event on the UI thread. With no network it shows the download icon again.
 * Otherwise it shows the value as a percentage, e.g. 42 becomes "42%", in place of the icon and
 * keeps the URL marked as downloading.
 */
package com.telnelix.obd.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.telnelix.obd.utils.download.core.manager.net.NetworkUtils;

class ProgressRunnable implements Runnable {
    final DownloadCallback callback;
    private final ImageView icon;
    private final TextView progressText;
    private final Object value;
    private final String url;
    ProgressRunnable(DownloadCallback callback, ImageView icon, TextView progressText,Object  value , String url) {
        this.callback = callback;
        this.icon = icon;
        this.progressText = progressText;
        this.value = value;
        this.url = url;
    }

    @Override
    public void run() {
        if (!NetworkUtils.isNetworkAvailable(callback.adapter.activity)) {
            icon.setVisibility(View.VISIBLE);
            progressText.setVisibility(View.GONE);

        } else {

            // value must be an Integer; any other type throws ClassCastException, and null throws
            // NullPointerException on unboxing.
            callback.progress = (int) value;
            icon.setVisibility(View.GONE);
            progressText.setVisibility(View.VISIBLE);
            progressText.setText(callback.progress + "%");
            callback.adapter.states.put(url,
                                        callback.adapter.downloadingState);
        }
    }
}
