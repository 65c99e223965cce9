/*
 * Shows one short Toast with the given message through the engine's application context;
 * DownloadEngine.showMessage posts it to its handler.
 */
package com.telnelix.obd.utils.download.manager;

import android.widget.Toast;

class ToastRunnable implements Runnable {
    final DownloadEngine engine;
    private final String message;

    ToastRunnable(DownloadEngine engine, String message) {
        this.engine = engine;
        this.message = message;
    }

    @Override
    public void run() {
        Toast.makeText(engine.context, message, Toast.LENGTH_SHORT).show();
    }
}
