/*
 * Toggles one download task from a list row's button: a click stops the task if it is running and
 * starts it otherwise.
 */
package com.telnelix.obd.utils.download;

import android.view.View;

import com.telnelix.obd.utils.download.core.manager.task.handle.TaskHandle;

class ButtonClickListener implements View.OnClickListener {
    final DownloadAdapter adapter;
    private final TaskHandle task;

    ButtonClickListener(DownloadAdapter adapter, TaskHandle task) {
        this.adapter = adapter;
        this.task = task;
    }

    @Override
    public void onClick(View view) {
        // The button's label is not consulted; the task's own state decides which call is made.
        if (task.isRunning()) {
            task.stop();
        } else {
            task.start();
        }
    }
}
