/*
 * Resumes a task by asking the engine for it again by URL and directory; getTask returns the
 * existing handle and resubmits the task only if it can start.
 */
package com.telnelix.obd.utils.download.manager;

import com.telnelix.obd.utils.download.core.manager.task.DownloadTask;
import com.telnelix.obd.utils.download.core.manager.task.listener.TaskListener;

class EngineTaskListener implements TaskListener {
    final DownloadEngine engine;

    EngineTaskListener(DownloadEngine engine) {
        this.engine = engine;
    }

    @Override
    public void onTaskResume(DownloadTask task) {
        engine.getTask(task.getUrl(), task.getDirectory());
    }
}
