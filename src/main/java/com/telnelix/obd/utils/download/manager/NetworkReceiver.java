/*
 * Connectivity broadcast receiver that ignores the intent's contents and has the engine recheck
 * network availability on every delivery.
 */
package com.telnelix.obd.utils.download.manager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class NetworkReceiver extends BroadcastReceiver {
    final DownloadEngine engine;

    NetworkReceiver(DownloadEngine engine) {
        this.engine = engine;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        engine.onNetworkStateChanged();
    }
}
