package com.telnelix.obd.utils.download.listener;

import java.io.File;

/**
 * 下载监听
 */
public interface DownloadListener {
    /**
     * 下载完成
     *
     * @param url       下载地址
     * @param localFile 本地文件
     */
    public void onDownloaded(String url, File localFile);
}
