package com.evlalio.push;

import android.content.Context;
import android.content.Intent;

/**
 * 推送广播接收接口：每个推送渠道（如百度）的接收类实现它
 */
public interface IReceiver {

    void onReceiver(Context context, Intent intent);
}
