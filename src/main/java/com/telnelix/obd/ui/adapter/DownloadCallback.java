/*
 * Receives download events for one media item and turns each into a runnable posted to the
 * adapter's activity UI thread, so view changes happen on the UI thread whichever thread raises
 * the event. Each runnable carries the row's download icon, progress text and URL. The callback's
 * progress field is shared with ProgressRunnable.
 */
package com.telnelix.obd.ui.adapter;

import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import com.telnelix.obd.utils.download.core.manager.event.DownloadEventListener;

class DownloadCallback extends DownloadEventListener {
    private final ImageView icon;
    final DrivingRecordAdapter adapter;
    /**
     * Last percentage shown for this download, written by ProgressRunnable.
     */
    int progress;
    private final TextView progressText;
    private final String url;
    DownloadCallback(DrivingRecordAdapter adapter, ImageView imageView, TextView textView, String url){
        this.adapter = adapter;
        icon = imageView;
        progressText = textView;
        this.url = url;
    }
    @Override
    public void onEvent(DownloadEvent event, Object obj) {
        // Start only logs; any event value not listed is ignored.
        switch (event) {
            case Start:
                Log.e("TAG", "开始下载");

                break;
            case Progress:
                // obj is passed on as the progress value, which ProgressRunnable casts to int.
                adapter.activity.runOnUiThread(new ProgressRunnable(this,
                                                                      icon, progressText,
                                                                      obj, url));
                break;
            case Error:
                adapter.activity.runOnUiThread(new ErrorRunnable(this, icon,
                                                                    progressText));

                Log.e("TAG", "--错误---");
                break;
            case Success:

                // obj is passed on as the downloaded file, which SuccessRunnable casts to File.
                adapter.activity.runOnUiThread(new SuccessRunnable(this, obj,
                                                                      icon, progressText, url));

                break;
        }
    }
}
