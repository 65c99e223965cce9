/*
 * Describes one download and its progress: URL, target directory, optional file name, state,
 * thread count, byte counters and a list of Blocks. DownloadEngine stores it as JSON through Gson
 * and keys tasks by getKey, which is the URL alone. The scalar fields are volatile, so a value
 * written on one thread is visible to readers on others.
 */
package com.telnelix.obd.utils.download.task;

import java.util.ArrayList;

/**
 * 任务信息
 */
public class TaskInfo {
    protected String url;
    protected String directory;
    protected String fileName;
    protected volatile int state = 0;
    protected volatile int threadCount = 0;
    protected volatile long downloadedLength = 0;
    protected volatile long totalSize = 0;
    protected ArrayList<Block> blocks;

    /**
     * The empty constructor leaves every field at its default, which suits deserializers such as
     * Gson.
     */
    public TaskInfo() {

    }

    /**
     * 构造下载对象
     *
     * @param url 下载地址
     */
    public TaskInfo(String url) {
        // The directory defaults to "download", the same value a null directory gets in the other
        // constructors.
        this.url = url;
        this.directory = "download";
    }

    /**
     * 构造下载对象
     *
     * @param url       下载地址
     * @param directory 下载目录
     */
    public TaskInfo(String url, String directory) {
        this.url = url;
        this.directory = directory;
        // A null directory falls back to "download", so objects built here start with a non-null
        // directory.
        if (directory == null)
            this.directory = "download";
    }

    /**
     * 构造下载对象
     *
     * @param url       下载地址
     * @param directory 下载目录
     * @param fileName  指定文件名称
     */
    public TaskInfo(String url, String directory, String fileName) {
        this.url = url;
        this.directory = directory;
        if (directory == null)
            this.directory = "download";
        this.fileName = fileName;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getDirectory() {
        return directory;
    }

    public void setDirectory(String directory) {
        this.directory = directory;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getThreadCount() {
        return threadCount;
    }

    public void setThreadCount(int threadCount) {
        this.threadCount = threadCount;
    }

    public long getDownloadedLength() {
        return downloadedLength;
    }

    public void setDownloadedLength(long downloadedLength) {
        this.downloadedLength = downloadedLength;
    }

    public long getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }

    public ArrayList<Block> getBlocks() {
        // Created lazily, so callers always get a list even when none was set or deserialized.
        if (blocks == null)
            this.blocks = new ArrayList<Block>();
        return blocks;
    }

    public void setBlocks(ArrayList<Block> blocks) {
        this.blocks = blocks;
    }

    /**
     * Only the URL identifies a task; two infos that differ just in directory or file name share a
     * key.
     */
    public String getKey() {
        return url;
    }

    /**
     * Progress record held in the blocks list, with start, end and downloaded values; its fields
     * are volatile so writes on one thread are seen by readers on others.
     */
    public static class Block {
        private volatile long start;
        private volatile long end;
        private volatile long downloaded;

        public long getStart() {
            return start;
        }

        public void setStart(long start) {
            this.start = start;
        }

        public long getEnd() {
            return end;
        }

        public void setEnd(long end) {
            this.end = end;
        }

        public long getDownloaded() {
            return downloaded;
        }

        public void setDownloaded(long downloaded) {
            this.downloaded = downloaded;
        }

    }
}
