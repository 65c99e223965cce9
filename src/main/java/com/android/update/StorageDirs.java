package com.android.update;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * 安装包下载目录
 */
public class StorageDirs {

    /**
     * 外部存储可用时用外部缓存目录，否则用内部缓存目录
     */
    public static File getDir(Context context) {
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return context.getExternalCacheDir();
        }
        return context.getCacheDir();
    }
}
