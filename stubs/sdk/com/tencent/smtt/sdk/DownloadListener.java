// Stand-in for the Tencent X5 SDK's DownloadListener (com.tencent.smtt.sdk, not obtainable here);
// WebView hands android.webkit's download requests on to it.
package com.tencent.smtt.sdk;

public interface DownloadListener {

    void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
            long contentLength);
}
