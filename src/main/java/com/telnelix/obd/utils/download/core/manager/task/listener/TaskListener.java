package com.telnelix.obd.utils.download.core.manager.task.listener;

import com.telnelix.obd.utils.download.core.manager.task.DownloadTask;

/**
 * 任务请求继续下载时回调
 */
public interface TaskListener {
    void onTaskResume(DownloadTask task);
}
