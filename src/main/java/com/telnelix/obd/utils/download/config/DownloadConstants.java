package com.telnelix.obd.utils.download.config;

/**
 * 下载常量
 */
public class DownloadConstants {

    /**
     * 默认下载目录名称
     */
    public static final String DEFAULT_DIRECTORY = "download";
    /**
     * 最多运行多少个下载任务
     */
    public static final int MAX_CONCURRENT_TASKS = 1;
    /**
     * 默认多线程的线程数
     */
    public static final int DEFAULT_THREAD_COUNT = 5;
    /**
     * 线程池大小
     */
    public static final int THREAD_POOL_SIZE = 10;
}
