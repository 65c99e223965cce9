package com.telnelix.obd.utils.download.core.manager.event;

/**
 * 下载事件监听：Start 无参数，Progress 参数为百分比（Integer），Error/Success 参数为本地文件（File）
 */
public abstract class DownloadEventListener {

    public enum DownloadEvent {
        Start, Progress, Error, Success
    }

    public abstract void onEvent(DownloadEvent event, Object obj);
}
