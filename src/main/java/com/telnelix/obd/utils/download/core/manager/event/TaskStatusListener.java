package com.telnelix.obd.utils.download.core.manager.event;

/**
 * 任务开始、停止的通知（参数为任务的下载地址）
 */
public interface TaskStatusListener {
    void onTaskStarted(String url);

    void onTaskStopped(String url);
}
