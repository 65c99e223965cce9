package com.telnelix.obd.utils.download.core.manager.task;

import com.telnelix.obd.utils.download.config.DownloadConstants;
import com.telnelix.obd.utils.download.core.manager.event.DownloadEventListener;
import com.telnelix.obd.utils.download.core.manager.event.DownloadEventListener.DownloadEvent;
import com.telnelix.obd.utils.download.core.manager.event.TaskStatusListener;
import com.telnelix.obd.utils.download.core.manager.task.listener.TaskListener;
import com.telnelix.obd.utils.download.core.segment.manager.listener.TaskListener2;
import com.telnelix.obd.utils.download.task.TaskInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * 下载任务：保存的任务信息（TaskInfo）加上运行状态和监听。
 * 状态：0 闲置，1 等待执行，2 下载中，4 失败，5 完成
 */
public class DownloadTask {
    private TaskInfo taskInfo;
    private volatile int state = 0;
    /**
     * 用户停止的任务，网络恢复时不自动继续
     */
    private volatile boolean stopped = false;
    private volatile int progress = 0;
    private File file;
    private TaskListener2 taskListener;
    private CopyOnWriteArraySet<TaskListener> taskListeners = new CopyOnWriteArraySet<TaskListener>();
    private CopyOnWriteArraySet<TaskStatusListener> statusListeners = new CopyOnWriteArraySet<TaskStatusListener>();
    private CopyOnWriteArrayList<DownloadEventListener> eventListeners = new CopyOnWriteArrayList<DownloadEventListener>();

    public DownloadTask(TaskInfo taskInfo) {
        this.taskInfo = taskInfo;
        if (taskInfo.getThreadCount() <= 0)
            taskInfo.setThreadCount(DownloadConstants.DEFAULT_THREAD_COUNT);
    }

    public DownloadTask(String url, String directory) {
        this(new TaskInfo(url, directory));
    }

    public DownloadTask(String url, String directory, String fileName) {
        this(new TaskInfo(url, directory, fileName));
    }

    public boolean canStart() {
        return !isRunning();
    }

    public boolean isRunning() {
        return state == 1 || state == 2;
    }

    public boolean isCompleted() {
        return state == 5;
    }

    /**
     * 下载失败且不是用户停止的任务，网络恢复后继续下载
     */
    public boolean shouldResume() {
        return state == 4 && !stopped;
    }

    public void setState(int state) {
        this.state = state;
        switch (state) {
            case 2:
                fireEvent(DownloadEvent.Start, null);
                for (TaskStatusListener listener : statusListeners)
                    listener.onTaskStarted(getUrl());
                break;
            case 4:
                fireEvent(DownloadEvent.Error, file);
                for (TaskStatusListener listener : statusListeners)
                    listener.onTaskStopped(getUrl());
                break;
            case 5:
                fireEvent(DownloadEvent.Success, file);
                for (TaskStatusListener listener : statusListeners)
                    listener.onTaskStopped(getUrl());
                break;
        }
    }

    /**
     * 下载结束：result 为 5 成功、4 失败
     */
    public void setResult(int result, File file) {
        this.file = file;
        setState(result);
    }

    /**
     * 请求继续下载（由引擎重新执行）
     */
    public void resume() {
        stopped = false;
        for (TaskListener listener : taskListeners)
            listener.onTaskResume(this);
    }

    /**
     * 停止下载：通知正在执行的线程，结束后以失败结果回调
     */
    public void pause() {
        stopped = true;
        if (taskListener != null)
            taskListener.pause();
    }

    /**
     * 各下载线程累加已下载字节数，百分比变化时发出 Progress 事件
     */
    public synchronized void addProgress(int length) {
        taskInfo.setDownloadedLength(taskInfo.getDownloadedLength() + length);
        int percent = getProgress();
        if (percent != progress) {
            progress = percent;
            fireEvent(DownloadEvent.Progress, percent);
        }
    }

    public int getProgress() {
        long total = taskInfo.getTotalSize();
        if (total <= 0)
            return 0;
        return (int) (taskInfo.getDownloadedLength() * 100 / total);
    }

    private void fireEvent(DownloadEvent event, Object obj) {
        for (DownloadEventListener listener : eventListeners)
            listener.onEvent(event, obj);
    }

    public void addTaskListener(TaskListener listener) {
        taskListeners.add(listener);
    }

    public void addStatusListener(TaskStatusListener listener) {
        statusListeners.add(listener);
    }

    public void addEventListener(DownloadEventListener listener) {
        eventListeners.addIfAbsent(listener);
    }

    /**
     * 只保留这一个事件监听
     */
    public void setEventListener(DownloadEventListener listener) {
        eventListeners.clear();
        eventListeners.add(listener);
    }

    public void setTaskListener(TaskListener2 taskListener) {
        this.taskListener = taskListener;
    }

    public TaskInfo getTaskInfo() {
        return taskInfo;
    }

    public String getId() {
        return taskInfo.getKey();
    }

    public String getUrl() {
        return taskInfo.getUrl();
    }

    public String getDirectory() {
        return taskInfo.getDirectory();
    }

    public void setDirectory(String directory) {
        taskInfo.setDirectory(directory);
    }

    public String getFileName() {
        return taskInfo.getFileName();
    }

    public void setFileName(String fileName) {
        taskInfo.setFileName(fileName);
    }

    public int getThreadCount() {
        return taskInfo.getThreadCount();
    }

    public ArrayList<TaskInfo.Block> getBlocks() {
        return taskInfo.getBlocks();
    }

    public long getTotalSize() {
        return taskInfo.getTotalSize();
    }

    public void setTotalSize(long totalSize) {
        taskInfo.setTotalSize(totalSize);
    }

    public void setDownloadedSize(long downloadedSize) {
        taskInfo.setDownloadedLength(downloadedSize);
        progress = getProgress();
    }
}
