/*
 * Process-wide entry point wrapping a single DownloadEngine: getInstance lazily creates the one
 * instance, init records the context and initialises the engine, and the getTask overloads forward
 * straight to the engine. The engine is built along with the manager, so its Handler binds to the
 * looper of the thread that first calls getInstance.
 */
package com.telnelix.obd.utils.download.core;

import android.content.Context;

import com.telnelix.obd.utils.download.manager.DownloadEngine;
import com.telnelix.obd.utils.download.core.manager.task.handle.TaskHandle;

public class DownloadManager {
    private static DownloadManager instance = null;
    private DownloadEngine engine = new DownloadEngine();
    private Context context;

    private DownloadManager() {
    }

    public static synchronized DownloadManager getInstance() {
        if (instance == null)
            instance = new DownloadManager();
        return instance;
    }

    public void init(Context context) {
        this.context = context;
        // The engine's init acts only on the first call; later calls still replace the context
        // kept here.
        engine.init(context);
    }

    public TaskHandle getTask(String url) {
        return engine.getTask(url);
    }

    public TaskHandle getTask(String url, String directory) {
        return engine.getTask(url, directory);
    }

    /**
     * 根据url地址、下载目录和文件名称获取下载任务
     */
    public TaskHandle getTask(String url, String directory, String fileName) {
        return engine.getTask(url, directory, fileName);
    }

    public Context getContext() {
        return context;
    }

}
