/*
 * Bridges download events to the screen: every event, whatever its type or argument, posts a
 * NotifyRunnable to the activity's UI thread so the list redraws.
 */
package com.telnelix.obd.utils.download;

import com.telnelix.obd.utils.download.core.manager.event.DownloadEventListener;

class ActivityCallback extends DownloadEventListener {
    final HttpActivity activity;

    ActivityCallback(HttpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEvent(DownloadEvent event, Object arg) {
        activity.runOnUiThread(new NotifyRunnable(this));
    }
}
