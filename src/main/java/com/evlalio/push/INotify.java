package com.evlalio.push;

import android.content.Context;

import java.util.Map;

/**
 * 推送消息处理接口：push.properties 中配置的处理类实现它
 */
public interface INotify {

    void notification(Map<String, Object> pushMap, Context context);
}
