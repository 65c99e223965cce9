package com.android.update;

import android.app.Activity;

/**
 * 检查更新时记录的页面信息
 */
public class ActivityInfo {

    /**
     * 页面的类名与所在任务
     */
    public static String getInfo(Activity activity) {
        return activity.getClass().getName() + " task=" + activity.getTaskId();
    }
}
