package com.evlalio.push;

import android.support.v4.app.FragmentActivity;

import com.baidu.android.pushservice.PushConstants;
import com.baidu.android.pushservice.PushManager;

/**
 * 推送入口
 */
public class Push {

    /**
     * 启动百度推送并绑定，api_key 取自 AndroidManifest 的 meta-data；绑定结果经 BaiduReceiver 分发
     */
    public static void start(FragmentActivity activity) {
        PushManager.startWork(activity.getApplicationContext(), PushConstants.LOGIN_TYPE_API_KEY,
                PushUtils.getMetaValue(activity, "api_key"));
    }
}
