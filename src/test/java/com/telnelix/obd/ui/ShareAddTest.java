package com.telnelix.obd.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.telnelix.obd.AppTest;
import com.telnelix.obd.android.MainActivity;
import com.telnelix.obd.android.R;
import com.telnelix.obd.ui.view.ShareView;
import com.telnelix.obd.utils.DialogUtils;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** A21: share my location: Share tab → my place on the map (MyShareDetail) → pick a contact → ShareAdd → send. */
public class ShareAddTest extends AppTest {

    private static final String FRIEND_PHONE = "13900139000";

    private MainActivity main;

    @Before
    public void freshTabs() {
        // Main's tab views and the loading dialog are static: ones of an earlier test's activity must not be reused
        Main.viewCache.clear();
        DialogUtils.dismissAll();
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
    }

    @Test
    public void myLocationGoesToTheChosenContact() {
        registerFriend();
        Intent pick = pickContact("西单大悦城");
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("vnd.android.cursor.item/phone_v2", pick.getType());

        ShareAdd add = contactChosen(pick, "+86 139 0013 9000");
        assertEquals("西单大悦城", ((TextView) add.getView().findViewById(R.id.txv_location_name)).getText().toString());
        assertEquals(1, add.tagContainer.getChildCount());
        add.getView().findViewById(R.id.right_btn).performClick();
        await("the share is sent", () -> screen(main) instanceof ShareView);
        assertEquals("分享位置成功。", ShadowToast.getTextOfLatestToast());

        String friendsShares = as(FRIEND_PHONE, "/tbox/friendShare");
        assertTrue(friendsShares, friendsShares.contains("\"userNickname\":\"demo\",\"userImg\""));
        assertTrue(friendsShares, friendsShares.contains("\"name\":\"西单大悦城\",\"address\":\"北京市 西城区 西单北大街\""));
        assertTrue(friendsShares, friendsShares.contains("116.3747") && friendsShares.contains("39.9087"));
    }

    @Test
    public void aContactWhoHasNotRegisteredIsRefused() {
        ShareAdd add = contactChosen(pickContact("西单大悦城"), "13700137000");
        add.getView().findViewById(R.id.right_btn).performClick();
        await("the server's refusal is shown", () -> "联系人还没有注册".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(screen(main) instanceof ShareAdd);
    }

    @Test
    public void withoutAFixNothingCanBeShared() {
        ShareView share = openShareTab();
        share.getView().findViewById(R.id.rl_my_share_detail).performClick();
        await("my place page shows", () -> screen(main) instanceof MyShareDetail);
        assertEquals("无法获取位置信息", ShadowToast.getTextOfLatestToast());

        screen(main).getView().findViewById(R.id.btn_my_share).performClick();
        assertEquals("位置获取失败,稍后再试", ShadowToast.getTextOfLatestToast());
        for (Intent started = shadowOf(main).getNextStartedActivity(); started != null;
                started = shadowOf(main).getNextStartedActivity()) {
            assertNotEquals("no contact picker opens", Intent.ACTION_GET_CONTENT, started.getAction());
        }
    }

    // ---------------------------------------------------------------- helpers

    private ShareView openShareTab() {
        rememberLogin();
        main = launch();
        await("the main tabs show", () -> screen(main) instanceof Main);
        main.findViewById(R.id.share_rd_btn).performClick();
        await("the share tab shows", () -> screen(main) instanceof ShareView);
        return (ShareView) screen(main);
    }

    /** a fix arrives on the Share tab (as the location SDK delivers it), the user opens it and taps share */
    private Intent pickContact(String place) {
        ShareView share = openShareTab();
        AMapLocation fix = new AMapLocation("lbs");
        fix.setLatitude(39.9087);
        fix.setLongitude(116.3747);
        Bundle extras = new Bundle();
        extras.putString("desc", "北京市 西城区 西单北大街 " + place);
        fix.setExtras(extras);
        share.onLocation(fix);
        assertEquals(place, ((TextView) share.getView().findViewById(R.id.tv_my_share_name)).getText().toString());

        share.getView().findViewById(R.id.rl_my_share_detail).performClick();
        await("my place page shows", () -> screen(main) instanceof MyShareDetail);
        MyShareDetail detail = (MyShareDetail) screen(main);
        assertEquals(place, detail.nameView.getText().toString());
        View map = detail.getView().findViewById(R.id.map);
        await("the map is laid out", () -> map.getWidth() > 0 && map.getHeight() > 0);
        detail.getView().findViewById(R.id.btn_my_share).performClick();
        return shadowOf(main).getNextStartedActivityForResult().intent;
    }

    /** the contact picker answers with a contact of this phone number */
    private ShareAdd contactChosen(Intent pick, String phone) {
        Contacts.phone = phone;
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://" + ContactsContract.AUTHORITY + "/data/1")));
        await("the share form shows", () -> screen(main) instanceof ShareAdd);
        ShareAdd add = (ShareAdd) screen(main);
        await("the contact is added", () -> add.contacts.containsValue(phone));
        return add;
    }

    /** stand-in for the phone's contacts: the picked row has a name and a number */
    public static class Contacts extends ContentProvider {
        static String phone;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor c = new MatrixCursor(new String[] {ContactsContract.Contacts.DISPLAY_NAME,
                    ContactsContract.CommonDataKinds.Phone.NUMBER});
            c.addRow(new Object[] {"好友", phone});
            return c;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** a second account registers through the server's own flow */
    private void registerFriend() {
        as(null, "/tbox/getVerifyCode?phoneNum=" + FRIEND_PHONE);
        as(null, "/obd/register?name=friend&password=" + PASSWORD_MD5 + "&phoneNum=" + FRIEND_PHONE
                + "&verifycode=" + server.lastVerifyCode(FRIEND_PHONE));
    }

    /** a request in a session of its own, logged in as the account of this phone (when given) */
    private String as(String phone, String path) {
        try {
            String cookie = null;
            String[] paths = phone == null ? new String[] {path}
                    : new String[] {"/obd/login?name=" + phone + "&password=" + PASSWORD_MD5, path};
            String body = null;
            for (String p : paths) {
                HttpURLConnection c = (HttpURLConnection) new URL(server.url() + "/servlet" + p).openConnection();
                if (cookie != null) {
                    c.setRequestProperty("Cookie", cookie);
                }
                try (InputStream in = c.getInputStream()) {
                    String set = c.getHeaderField("Set-Cookie");
                    if (set != null) {
                        cookie = set.split(";")[0];
                    }
                    body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                }
            }
            return body;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
