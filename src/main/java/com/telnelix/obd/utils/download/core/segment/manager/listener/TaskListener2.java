package com.telnelix.obd.utils.download.core.segment.manager.listener;

/**
 * 正在执行下载的线程，任务停止时调用 pause
 */
public interface TaskListener2 {
    void pause();
}
