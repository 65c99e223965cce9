// Stand-in for the Tencent X5 SDK's CacheManager (com.tencent.smtt.sdk, not obtainable here): the
// folder of android.webkit's web cache.
package com.tencent.smtt.sdk;

import java.io.File;

public class CacheManager {

    /**
     * Set when the first WebView is made, from its application's cache folder.
     */
    static File cacheFileBaseDir;

    /**
     * The web cache folder, or null before any WebView has been made.
     */
    public static File getCacheFileBaseDir() {
        return cacheFileBaseDir;
    }
}
