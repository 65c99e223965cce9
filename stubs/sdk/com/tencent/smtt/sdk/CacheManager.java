// Stand-in for the Tencent X5 SDK's CacheManager (com.tencent.smtt.sdk, not obtainable here): the
// folder of android.webkit's web cache.
package com.tencent.smtt.sdk;

import android.app.ActivityThread;

import java.io.File;

public class CacheManager {

    /**
     * The web cache folder: android.webkit keeps it in the application's cache folder, under
     * "WebView".
     */
    public static File getCacheFileBaseDir() {
        return new File(ActivityThread.currentApplication().getCacheDir(), "WebView");
    }
}
