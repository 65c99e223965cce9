/*
 * No-op DownloadListener for callers that need a listener but ignore completion.
 */
package com.telnelix.obd.utils.download.listener;

import java.io.File;

/**
 * 下载监听默认实现
 */
public class DefaultDownloadListener implements DownloadListener {
    @Override
    public void onDownloaded(String url, File localFile) {
    }
}
