/*
 * Routes task status back to the engine: a stopped task rechecks whether the connectivity receiver
 * is still needed, and a started task triggers the network check that may resume other tasks.
 */
package com.telnelix.obd.utils.download.manager;

import com.telnelix.obd.utils.download.core.manager.event.TaskStatusListener;

class EngineCallback implements TaskStatusListener {
    final DownloadEngine engine;

    EngineCallback(DownloadEngine engine) {
        this.engine = engine;
    }

    @Override
    public void onTaskStopped(String url) {
        engine.onNetworkChanged();
    }

    @Override
    public void onTaskStarted(String url) {
        engine.onNetworkStateChanged();
    }
}
