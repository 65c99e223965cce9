package com.telnelix.obd.utils.download.core.manager.task.handle;

import com.telnelix.obd.utils.download.core.manager.event.DownloadEventListener;
import com.telnelix.obd.utils.download.core.manager.task.DownloadTask;

/**
 * 交给界面的任务句柄：开始/停止、查询状态和进度、注册下载事件监听
 */
public class TaskHandle {
    private final DownloadTask task;

    public TaskHandle(DownloadTask task) {
        this.task = task;
    }

    public void start() {
        task.resume();
    }

    public void stop() {
        task.pause();
    }

    public boolean isRunning() {
        return task.isRunning();
    }

    public boolean isIdle() {
        return !task.isRunning();
    }

    /**
     * 下载进度百分比
     */
    public int getProgress() {
        return task.getProgress();
    }

    public void addListener(DownloadEventListener listener) {
        task.addEventListener(listener);
    }

    /**
     * 替换已有的事件监听
     */
    public void setListener(DownloadEventListener listener) {
        task.setEventListener(listener);
    }
}
