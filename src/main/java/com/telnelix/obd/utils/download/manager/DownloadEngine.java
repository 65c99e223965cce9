/*
 * Registry and scheduler for downloads: tasks and their handles live in two maps keyed by URL,
 * tasks are restored at init from JSON in the "download" SharedPreferences, and getTask starts any
 * task that can start on a ten-thread pool. Each task reports back through EngineTaskListener and
 * EngineCallback, which re-enter getTask to resume work and toggle a connectivity
 * BroadcastReceiver that stays registered only while some task is incomplete. init must run before
 * getTask, because submitted work and the receiver use the stored context.
 */
package com.telnelix.obd.utils.download.manager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.telnelix.obd.utils.download.core.manager.event.TaskStatusListener;
import com.telnelix.obd.utils.download.core.manager.task.DownloadTask;
import com.telnelix.obd.utils.download.core.manager.task.handle.TaskHandle;
import com.telnelix.obd.utils.download.core.manager.task.listener.TaskListener;
import com.telnelix.obd.utils.download.core.manager.net.NetworkUtils;
import com.telnelix.obd.utils.download.task.TaskInfo;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DownloadEngine {
    Context context;
    private Gson gson = new Gson();
    private ConcurrentHashMap<String, DownloadTask> taskMap = new ConcurrentHashMap<String, DownloadTask>(10);
    private ConcurrentHashMap<String, TaskHandle> handleMap = new ConcurrentHashMap<String, TaskHandle>(10);
    private ExecutorService executor = Executors.newFixedThreadPool(10);
    private SharedPreferences prefs = null;
    private volatile boolean initialized = false;
    private volatile boolean receiverRegistered = false;
    /**
     * Built with the constructing thread's looper, so showMessage toasts always run on that
     * thread.
     */
    private Handler handler = new Handler();
    private TaskListener taskListener = new EngineTaskListener(this);
    private TaskStatusListener callback = new EngineCallback(this);
    private BroadcastReceiver networkReceiver = new NetworkReceiver(this);

    public void init(Context context) {
        if (initialized)
            return;
        else
            initialized = true;
        this.context = context.getApplicationContext();
        prefs = this.context.getSharedPreferences("download", 0);

        // Each preference value holds one task's TaskInfo as JSON; empty entries are skipped, and
        // a restored task gets a handle only when getTask first asks for it.
        HashMap<String, ?> map = (HashMap<String, ?>) prefs.getAll();
        for (String key : map.keySet()) {
            String json = prefs.getString(key, "");
            if (!TextUtils.isEmpty(json)) {
                TaskInfo info = gson.fromJson(json, TaskInfo.class);
                taskMap.put(info.getKey(), new DownloadTask(info));
            }
        }
    }

    public TaskHandle getTask(String url) {
        return getTask(url, null);
    }

    /**
     * Repeated calls for a URL return the same handle, creating task and handle on first use; the
     * directory only shapes a new task, since the key is the URL alone.
     */
    public synchronized TaskHandle getTask(String url, String directory) {
        String key = new TaskInfo(url, directory).getKey();
        DownloadTask task = taskMap.get(key);
        TaskHandle handle = handleMap.get(key);
        if (task == null) {
            task = new DownloadTask(url, directory);
            taskMap.put(key, task);
        }
        if (handle == null) {
            handle = new TaskHandle(task);
            handleMap.put(key, handle);
        }

        // A task that can start gets state 1 before it is handed to the executor, all inside this
        // synchronized method.
        if (task.canStart()) {
            task.setState(1);
            executor.execute(new com.telnelix.obd.utils.download.segment.task.DownloadTask(context, task));
        }
        // Both listeners are attached on every call, including for restored and resumed tasks.
        task.addTaskListener(taskListener);
        task.addStatusListener(callback);
        return handle;
    }

    /**
     * 指定下载文件名称获取下载任务
     */
    public synchronized TaskHandle getTask(String url, String directory, String fileName) {
        // The key ignores fileName, so a URL that is already known returns its existing task even
        // when a different file name is passed.
        String key = new TaskInfo(url, directory, fileName).getKey();
        DownloadTask task = taskMap.get(key);
        TaskHandle handle = handleMap.get(key);
        if (task == null) {
            task = new DownloadTask(url, directory, fileName);
            taskMap.put(key, task);
        }
        if (handle == null) {
            handle = new TaskHandle(task);
            handleMap.put(key, handle);
        }

        if (task.canStart()) {
            task.setState(1);
            executor.execute(new com.telnelix.obd.utils.download.segment.task.DownloadTask(context, task));
        }
        task.addTaskListener(taskListener);
        task.addStatusListener(callback);
        return handle;
    }

    /**
     * Both lookups reduce to the URL key and return null for a URL never passed to getTask.
     */
    public TaskHandle findHandle(String url) {
        TaskInfo taskInfo = new TaskInfo(url);
        TaskHandle handle = handleMap.get(taskInfo.getKey());
        return handle;
    }

    public TaskHandle findHandle(String url, String directory) {
        TaskInfo taskInfo = new TaskInfo(url, directory);
        TaskHandle handle = handleMap.get(taskInfo.getKey());
        return handle;
    }

    /**
     * Read-only live view, so later getTask calls show up in it.
     */
    public Map<String, TaskHandle> getAllHandles() {
        return Collections.unmodifiableMap(handleMap);
    }

    /**
     * Keeps the connectivity receiver registered exactly while at least one task is incomplete.
     */
    final synchronized void onNetworkChanged() {
        if (allTasksCompleted()) {
            unregisterNetReceiver();
        } else {
            registerNetReceiver();
        }
    }

    /**
     * Stops at the first incomplete task; with no tasks at all it returns true, so the receiver is
     * dropped.
     */
    private boolean allTasksCompleted() {
        boolean completed = true;
        for (DownloadTask task : taskMap.values()) {
            completed = task.isCompleted();
            if (!completed)
                return false;
        }
        return completed;
    }

    private synchronized void registerNetReceiver() {
        // The flag prevents a second registration and prevents unregistering a receiver that is
        // not registered, which Android rejects with an exception.
        if (!receiverRegistered) {
            IntentFilter filter = new IntentFilter();
            filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            context.registerReceiver(networkReceiver, filter);
            receiverRegistered = true;
            showMessage("registerNetReceiver-->");
        }
    }

    private synchronized void unregisterNetReceiver() {
        if (receiverRegistered) {
            context.unregisterReceiver(networkReceiver);
            receiverRegistered = false;
            showMessage("unregisterNetReceiver-->");
        }
    }

    final void onNetworkStateChanged() {
        // With a network, each task that should resume is requested again through getTask, which
        // resubmits it if it can start, and the receiver is left unchanged; without a network, the
        // receiver is re-evaluated instead.
        if (NetworkUtils.isNetworkAvailable(context)) {
            for (DownloadTask task : taskMap.values()) {
                if (task.shouldResume())
                    getTask(task.getUrl(), task.getDirectory());
            }
            return;
        }
        onNetworkChanged();
    }

    /**
     * Prints the message and posts a Toast through the handler, so the toast appears on the
     * handler's thread whichever thread calls this.
     */
    private void showMessage(String message) {
        System.out.println(message);
        handler.post(new ToastRunnable(this, message));
    }
}
