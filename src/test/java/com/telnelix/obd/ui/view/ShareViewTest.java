package com.telnelix.obd.ui.view;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.telnelix.obd.AppTest;
import com.telnelix.obd.android.MainActivity;
import com.telnelix.obd.android.R;
import com.telnelix.obd.ui.Main;
import com.telnelix.obd.ui.ShareOfFriendsLocation;
import com.telnelix.obd.utils.DialogUtils;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** A21: the Share tab: friends' shared places from the server, opened (read) and swiped away (deleted). */
public class ShareViewTest extends AppTest {

    private static final String FRIEND_PHONE = "13900139000";

    private String cookie;
    private MainActivity main;

    @Before
    public void freshTabs() {
        // Main's tab views and the loading dialog are static: ones of an earlier test's activity must not be reused
        Main.viewCache.clear();
        DialogUtils.dismissAll();
    }

    @Test
    public void friendsTabListsTheSharesAndOpeningOneReadsIt() throws IOException {
        registerFriend();
        server.addFriendShare("friend", PHONE, "西单", "北京市西城区西单北大街", 39.9087, 116.3747);
        server.addFriendShare("friend", PHONE, "国贸", "北京市朝阳区建国门外大街", 39.9088, 116.4597);
        ShareView share = openFriendsTab();
        await("the shares arrive", () -> share.shareList.size() == 2);
        assertEquals("2", text(share.getView(), R.id.txv_message_count));
        View newest = share.adapter.getView(0, null, share.listView);
        assertEquals("friend分享了位置点", text(newest, R.id.txv_share_name));
        assertEquals("分享的位置点为：北京市朝阳区建国门外大街", text(newest, R.id.txv_share_addr));

        share.listView.performItemClick(newest, share.listView.getHeaderViewsCount(), 0);
        await("the friend's place shows", () -> screen(main) instanceof ShareOfFriendsLocation);
        assertEquals("国贸", text(screen(main).getView(), R.id.tv_share_detail_name));
        assertEquals("1", main.getLoginBean().getFriendShareNum());
        await("the server marks it read", () -> unread().equals("1"));
    }

    @Test
    public void swipingAShareAwayDeletesIt() throws IOException {
        registerFriend();
        server.addFriendShare("friend", PHONE, "西单", "北京市西城区西单北大街", 39.9087, 116.3747);
        ShareView share = openFriendsTab();
        await("the share arrives", () -> share.shareList.size() == 1 && share.listView.getChildCount() > 0);

        View row = share.listView.getChildAt(share.listView.getHeaderViewsCount());
        swipe(share.listView, row);
        await("the row goes", () -> share.shareList.isEmpty());
        assertEquals("0", text(share.getView(), R.id.txv_message_count));
        await("the server deletes it", () -> api("/tbox/friendShare").contains("\"data\":[]"));
    }

    /** more shares than a page, made within one second: scrolling to the end brings the rest, each once */
    @Test
    public void scrollingToTheEndBringsTheOlderShares() throws IOException {
        registerFriend();
        for (int i = 0; i <= 10; i++) {
            server.addFriendShare("friend", PHONE, "地点" + i, "北京市东城区", 39.9, 116.4);
        }
        ShareView share = openFriendsTab();
        await("the first page arrives", () -> share.shareList.size() == 10);
        await("the older share arrives", () -> {
            // scrolls on while the list holds 10 and no page is on its way (the footer shows while one is)
            if (share.shareList.size() == 10 && share.footerView.getParent() == null) {
                drag(share.listView, share.listView.getHeight() - 10, 10);
            }
            return share.shareList.size() == 11;
        });
        assertEquals("地点0", share.shareList.getLast().getName());
    }

    @Test
    public void noSharesYetIsToldToTheUser() {
        openFriendsTab();
        await("the empty answer is told", () -> "还没有好友给你分享位置哦".equals(ShadowToast.getTextOfLatestToast()));
    }

    // ---------------------------------------------------------------- helpers

    /** logs in, taps the Share tab of Main, then its friends tab */
    private ShareView openFriendsTab() {
        rememberLogin();
        main = launch();
        await("the main tabs show", () -> screen(main) instanceof Main);
        main.findViewById(R.id.share_rd_btn).performClick();
        await("the share tab shows", () -> screen(main) instanceof ShareView);
        ShareView share = (ShareView) screen(main);
        share.getView().findViewById(R.id.ll_friend_share).performClick();
        return share;
    }

    private String unread() {
        String bean = api("/obd/login?name=" + PHONE + "&password=" + PASSWORD_MD5);
        return bean.replaceFirst("(?s).*\"friendShareNum\":\"?(\\d+).*", "$1");
    }

    private static void swipe(View list, View row) {
        float y = row.getTop() + row.getHeight() / 2f;
        float x = 10;
        float to = list.getWidth() - 5;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_MOVE, (x + to) / 2, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_MOVE, to, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 90, MotionEvent.ACTION_UP, to, y, 0));
    }

    /** a slow vertical drag of the finger from y to y2 */
    private static void drag(View list, float y, float y2) {
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, y, 0));
        for (int i = 1; i <= 10; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 100, MotionEvent.ACTION_MOVE, 50, y + (y2 - y) * i / 10, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_UP, 50, y2, 0));
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** a second account registers through the server's own flow, so that it can share places with the seed account */
    private void registerFriend() throws IOException {
        api("/tbox/getVerifyCode?phoneNum=" + FRIEND_PHONE);
        api("/obd/register?name=friend&password=" + PASSWORD_MD5 + "&phoneNum=" + FRIEND_PHONE
                + "&verifycode=" + server.lastVerifyCode(FRIEND_PHONE));
        cookie = null;
    }

    private String api(String path) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(server.url() + "/servlet" + path).openConnection();
            if (cookie != null) {
                c.setRequestProperty("Cookie", cookie);
            }
            try (InputStream in = c.getInputStream()) {
                String set = c.getHeaderField("Set-Cookie");
                if (set != null) {
                    cookie = set.split(";")[0];
                }
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
