package com.telnelix.obd.android;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import com.common.storage.prefs.LocalDataStore;
import com.evlalio.push.NotifyImpl;
import com.evlalio.push.PushUtils;

import java.util.Map;

/**
 * 推送消息通知（res/raw/push.properties 中各推送类型的处理类）。
 * 点击通知经启动界面打开应用，MainActivity.handlePushType 按类型跳转。
 */
public class PushMessageNotify extends NotifyImpl {

    @Override
    public void notification(Map<String, Object> pushMap, Context context) {
        if ("3".equals(pushMap.get("type"))) {
            // 第三方导航：目的地存入推送数据，点击通知进入应用后导航
            LocalDataStore.put(context, "push_data", "push_navigation_longitude",
                    PushUtils.toString(pushMap.get("lon"), "lon"));
            LocalDataStore.put(context, "push_data", "push_navigation_latitude",
                    PushUtils.toString(pushMap.get("lat"), "lat"));
            LocalDataStore.put(context, "push_data", "push_navigation_address",
                    PushUtils.toString(pushMap.get("address"), "address"));
        }
        super.notification(pushMap, context);
    }

    @Override
    protected void configBuilder(NotificationCompat.Builder builder, Map<String, Object> pushMap) {
        builder.setSmallIcon(R.drawable.imv_notification_icon);
    }

    @Override
    protected PendingIntent getPendingIntent(Context context, Map<String, Object> pushMap) {
        Intent intent = new Intent(context, SplashActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("from_push", true);
        intent.putExtra("type", PushUtils.toString(pushMap.get("type"), "type"));
        return PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }
}
