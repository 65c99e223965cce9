package com.telnelix.obd.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.common.storage.prefs.LocalDataStore;
import com.telnelix.obd.AppTest;
import com.telnelix.obd.ui.Main;
import com.telnelix.obd.ui.MessageCenter;
import com.telnelix.obd.ui.view.ShareView;
import com.telnelix.obd.utils.DialogUtils;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * A push message: the push SDK's broadcast reaches BaiduReceiver, Receiver dispatches it by push.properties to
 * PushMessageNotify, whose notification opens SplashActivity (from_push) and MainActivity.handlePushType routes it.
 */
public class PushTest extends AppTest {

    @Before
    public void forgetTabViews() {
        // the tab views and the loading dialog are kept in static fields that outlive the activity of an earlier
        // test; start as a new process does
        Main.viewCache.clear();
        DialogUtils.dismissAll();
    }

    @Test
    public void messagePushIsNotifiedAndItsTapOpensTheMessageCenter() {
        rememberLogin();
        Notification n = push("{\"type\":\"0\",\"title\":\"违章提醒\",\"text\":\"您的车辆有一条新违章\",\"ticker\":\"新消息\"}");
        assertEquals("违章提醒", shadowOf(n).getContentTitle().toString());
        assertEquals("您的车辆有一条新违章", shadowOf(n).getContentText().toString());

        MainActivity main = openFrom(shadowOf(n.contentIntent).getSavedIntent());
        await("the message center shows", () -> screen(main) instanceof MessageCenter);
        assertEquals("", LocalDataStore.getString(main, "push_data", "push_type", ""));
    }

    @Test
    public void navigationPushOpensRoutePlanningToItsPlace() {
        rememberLogin();
        Notification n = push("{\"type\":\"3\",\"title\":\"导航\",\"text\":\"好友发来一个地点\",\"ticker\":\"导航\","
                + "\"lat\":\"39.908\",\"lon\":\"116.397\",\"address\":\"天安门\"}");

        MainActivity main = openFrom(shadowOf(n.contentIntent).getSavedIntent());
        Intent route = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, route.getAction());
        Uri uri = route.getData();
        assertEquals("39.908", uri.getQueryParameter("dlat"));
        assertEquals("116.397", uri.getQueryParameter("dlon"));
        assertEquals("天安门", uri.getQueryParameter("dname"));
        assertTrue(screen(main) instanceof Main);
    }

    @Test
    public void locationSharePushOpensTheSharedPlace() {
        rememberLogin();
        server.addFriendShare("demo", "demo", "公司", "某路1号", 39.9, 116.4);
        Notification n = push("{\"type\":\"99\",\"title\":\"位置共享\",\"text\":\"好友开始共享位置\",\"ticker\":\"位置共享\"}");

        MainActivity main = openFrom(shadowOf(n.contentIntent).getSavedIntent());
        await("the share tab shows", () -> screen(main) instanceof ShareView);
        ShareView share = (ShareView) screen(main);
        ListView list = (ListView) share.getView().findViewById(R.id.list_view);
        await("the friends' tab shows the shared place", () -> list.isShown() && list.getChildCount() > list.getHeaderViewsCount()
                && "分享的位置点为：某路1号".contentEquals(((TextView) list.getChildAt(list.getHeaderViewsCount())
                        .findViewById(R.id.txv_share_addr)).getText()));
    }

    @Test
    public void pushOfAnUnknownTypeShowsNoNotification() {
        Intent message = new Intent("com.baidu.android.pushservice.action.MESSAGE");
        message.putExtra("message_string", "{\"type\":\"42\",\"title\":\"?\",\"text\":\"?\",\"ticker\":\"?\"}");
        app().sendBroadcast(message);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(notifications().isEmpty());
    }

    @Test
    public void tapOnThePushServicesOwnNotificationOpensTheApp() {
        rememberLogin();
        Intent click = new Intent("com.baidu.android.pushservice.action.notification.CLICK");
        click.putExtra("subType", "1");
        app().sendBroadcast(click);
        shadowOf(Looper.getMainLooper()).idle();
        Intent start = shadowOf(app()).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), start.getComponent().getClassName());
        assertTrue(start.getBooleanExtra("from_push", false));

        MainActivity main = openFrom(start);
        await("the message center shows", () -> screen(main) instanceof MessageCenter);
    }

    // ---------------------------------------------------------------- helpers

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** the push SDK hands a message to the app's manifest receiver; returns the notification it shows */
    private static Notification push(String json) {
        Intent message = new Intent("com.baidu.android.pushservice.action.MESSAGE");
        message.putExtra("message_string", json);
        app().sendBroadcast(message);
        shadowOf(Looper.getMainLooper()).idle();
        List<Notification> shown = notifications();
        assertEquals(1, shown.size());
        return shown.get(0);
    }

    private static List<Notification> notifications() {
        NotificationManager manager = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(manager).getAllNotifications();
    }

    /** starts the app with this intent (as the notification tap does) and follows the splash screen to Main */
    private static MainActivity openFrom(Intent splashIntent) {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, splashIntent).setup().get();
        await("the splash screen hands over", () -> shadowOf(splash).peekNextStartedActivity() != null);
        return Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
    }
}
