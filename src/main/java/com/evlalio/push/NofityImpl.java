package com.evlalio.push;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.support.v4.app.NotificationCompat;

import java.util.Map;

/**
 * The abstract class implemented interface of {@code INotify}.
 *
 */
public abstract class NofityImpl implements INotify {

    /**
     * Keys looked up in the message map; each key is also passed to PushUtils.toString along with
     * its value.
     */
    private static final String TITLE = "title";

    private static final String TEXT = "text";

    private static final String TICKER = "ticker";

    @Override
    public void notification(Map<String, Object> message, Context ctx) {
        // A null builder means no usable PendingIntent, so nothing is shown.
        NotificationCompat.Builder builder = getNotificationBuilder(message, ctx);
        // 如果 getNotificationBuilder(message, ctx) 返回值为Null则不进行任何通知
        if (builder != null)
            ((NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE))
                    .notify(0, builder.build());
    }

    private NotificationCompat.Builder getNotificationBuilder(Map<String, Object> data, Context context) {
        // setDefaults(-1) turns on every default bit (sound, vibration, lights). Auto-cancel
        // removes the notification once it is tapped.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                .setContentTitle(PushUtils.toString(data.get(TITLE), TITLE))
                .setContentText(PushUtils.toString(data.get(TEXT), TEXT))
                .setTicker(PushUtils.toString(data.get(TICKER), TICKER))
                .setDefaults(-1)
                .setAutoCancel(true);

        // Runs after the defaults are set, so a subclass can override any of them.
        configBuilder(builder, data);

        // With no content intent the user cannot act on the notification, so it is dropped and the
        // drop is logged.
        PendingIntent intent = getPendingIntent(context, data);
        if (intent == null) {
            PushUtils.e("getPendingIntent() 返回为Null, 本次消息用户无法感知。");
            builder = null;
        } else {
            builder.setContentIntent(intent);
        }
        return builder;
    }

    /**
     * This method used to configurations to {@code Builder},
     * like as these how icon show、notification voice and so on.
     */
    protected abstract void configBuilder(NotificationCompat.Builder builder, Map<String, Object> data);

    /**
     * This method used to create {@code PendingIntent} instance,
     * it will be return a object when user is perception the notification.
     */
    protected abstract PendingIntent getPendingIntent(Context context, Map<String, Object> data);
}
