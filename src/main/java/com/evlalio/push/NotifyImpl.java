/*
 * Turns a parsed push payload map into a posted Android notification. notification gets a builder
 * filled with the map's title, text and ticker, default sound, vibration and lights, and
 * auto-cancel on tap. The subclass then adjusts it in configBuilder and supplies the tap action in
 * getPendingIntent. When getPendingIntent returns null, no builder comes back and nothing is
 * posted.
 */
package com.evlalio.push;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.support.v4.app.NotificationCompat;

import java.util.Map;

public abstract class NotifyImpl implements INotify {
    private static final String TITLE = "title";
    private static final String TEXT = "text";
    private static final String TICKER = "ticker";

    @Override
    public void notification(Map<String, Object> pushMap, Context context) {

        NotificationCompat.Builder builder = getNotificationBuilder(pushMap, context);
        if (builder != null) {
            NotificationManager notificationManager = (NotificationManager) context
                    .getSystemService(Context.NOTIFICATION_SERVICE);
            // Every call posts under id 0, so a new notification replaces the one this code showed
            // before.
            int id = 0;
            notificationManager.notify(id, builder.build());
        }
    }

    private NotificationCompat.Builder getNotificationBuilder(Map<String, Object> pushMap, Context context) {

        // Keys missing from the map become empty strings, and PushUtils.toString logs the absent
        // key name.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                .setContentTitle(PushUtils.toString(pushMap.get(TITLE), TITLE))
                .setContentText(PushUtils.toString(pushMap.get(TEXT), TEXT))
                .setTicker(PushUtils.toString(pushMap.get(TICKER), TICKER))
                .setDefaults(Notification.DEFAULT_ALL)
                .setAutoCancel(true);

        // configBuilder runs before the content intent is attached, so any content intent it sets
        // is replaced below.
        configBuilder(builder, pushMap);

        PendingIntent pendingIntent = getPendingIntent(context, pushMap);

        if (pendingIntent == null) {
            PushUtils.e("getPendingIntent() 返回为Null, 本次消息用户无法感知。");
            builder = null;
        } else {
            builder.setContentIntent(pendingIntent);
        }

        return builder;
    }

    //可以添加setSmallIcon setLargeIcon
    protected abstract void configBuilder(NotificationCompat.Builder builder, Map<String, Object> pushMap);

    //可以通过获取intent传值
    protected abstract PendingIntent getPendingIntent(Context context, Map<String, Object> pushMap);
}
