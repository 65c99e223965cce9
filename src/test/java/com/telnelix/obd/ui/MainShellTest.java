package com.telnelix.obd.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.common.storage.prefs.LocalDataStore;
import com.telnelix.obd.AppTest;
import com.telnelix.obd.android.MainActivity;
import com.telnelix.obd.android.R;
import com.telnelix.obd.android.SplashActivity;
import com.telnelix.obd.app.MApplication;
import com.telnelix.obd.customView.cyclepager.CycleViewPager;
import com.telnelix.obd.tianMall.OtherActivity;
import com.telnelix.obd.ui.view.CarServiceView;
import com.telnelix.obd.ui.view.DiscoverView;
import com.telnelix.obd.ui.view.HomeView;
import com.telnelix.obd.ui.view.ShareView;
import com.telnelix.obd.utils.DialogUtils;

import java.io.File;
import java.io.IOException;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Main's tab shell and the home dashboard of a logged-in user (A02). */
public class MainShellTest extends AppTest {

    private ActivityController<MainActivity> controller;
    private MainActivity main;

    /** the seed account's trip of today, which its mileage tiles show */
    private static final double TODAY_KM = 12.4;

    @Before
    public void openMain() {
        server.addTrip(PHONE, java.time.LocalDate.now().toString(), TODAY_KM, 0, 0);
        // the tab views and the loading dialog are kept in static fields that outlive the activity of an earlier
        // test; start as a new process does
        Main.viewCache.clear();
        DialogUtils.dismissAll();
        rememberLogin();
        // as launch(), keeping the controller to take the activity through pause and resume
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        await("the splash screen hands over", () -> shadowOf(splash).peekNextStartedActivity() != null);
        controller = Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup();
        main = controller.get();
        await("the main tabs show", () -> screen(main) instanceof Main);
        await("the home tab shows", () -> home() != null && home().isAttachedToWindow());
    }

    @Test
    public void tabsSwitchBetweenTheirViews() {
        click(R.id.analyze_rd_btn);
        assertTrue(tabView() instanceof CarServiceView);
        assertTrue(screen(main).getView().findViewById(R.id.analyze_rd_btn).isSelected());

        click(R.id.travel_rd_btn);
        assertTrue(tabView() instanceof DiscoverView);
        assertFalse(screen(main).getView().findViewById(R.id.analyze_rd_btn).isSelected());

        click(R.id.home_rd_btn);
        assertTrue(tabView() instanceof HomeView);

        click(R.id.share_rd_btn);
        await("the share screen shows", () -> screen(main) instanceof ShareView);
    }

    @Test
    public void homeShowsTheAccountAndTheServersBanners() {
        HomeView home = home();
        // the seed account has no car yet and one unread message (the welcome notice)
        assertEquals("添加车辆", ((TextView) home.findViewById(R.id.tv_car_number)).getText().toString());
        assertEquals(View.VISIBLE, home.findViewById(R.id.iv_message).getVisibility());
        // the mileage the server counted from the account's trips
        await("the tiles are laid out", () -> tile("今日行程 Km") != null);
        assertEquals("12", ((TextView) tile("当月行程 Km").findViewById(R.id.tv_content)).getText().toString());
        assertEquals(String.valueOf(TODAY_KM), ((TextView) tile("今日行程 Km").findViewById(R.id.tv_content)).getText().toString());
        // the server's two home banners, with a padding page at each end
        CycleViewPager banner = (CycleViewPager) home.findViewById(R.id.fragment_banner);
        await("the server's banners load", () -> banner.getViewPager().getAdapter() != null);
        assertEquals(4, banner.getViewPager().getAdapter().getCount());
    }

    @Test
    public void homeBannerOpensTheServersPage() {
        CycleViewPager banner = (CycleViewPager) home().findViewById(R.id.fragment_banner);
        await("the server's banners load", () -> banner.getViewPager().getAdapter() != null);
        banner.getViewPager().getChildAt(0).performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(OtherActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(server.url() + "/resources/h5/home_banner1.html", started.getStringExtra("url"));
    }

    @Test
    public void homeTilesOpenTheirScreens() {
        await("the tiles are laid out", () -> tile("远程控制") != null);
        openTile("远程控制", DrivingRecord.class);
        openTile("周边出行", TravelViewCdc.class);
        openTile("查流量", FlowQuery.class);
        RecyclerView list = (RecyclerView) home().findViewById(R.id.lv_list);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        openTile("查违章", IllegalCommission.class);
        assertEquals("wzcx", screen(main).getArguments().getString("type"));
    }

    @Test
    public void headerPhoneCallsCustomerService() {
        home().findViewById(R.id.btn_mphone).performClick();
        await("customer service shows", () -> screen(main) instanceof CustomerService);
        View page = screen(main).getView();
        // the seed account has no repairer: only the hotline is offered
        assertEquals(View.GONE, page.findViewById(R.id.ll_4s_service).getVisibility());
        page.findViewById(R.id.rl_call_service).performClick();
        Intent call = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:" + main.getString(R.string.call_4s), call.getDataString());
    }

    @Test
    public void headerMessageButtonOpensTheMessageCenter() {
        home().findViewById(R.id.btn_message).performClick();
        await("the message center shows", () -> screen(main) instanceof MessageCenter);
    }

    @Test
    public void resumeLogsInAgainAndLoadsThePartnerPages() {
        server.addFriendShare("demo", "demo", "公司", "某路1号", 39.9, 116.4);
        controller.pause().resume();
        await("the refreshed login is kept", () -> "1".equals(main.getLoginBean().getFriendShareNum()));
        await("the partner page table is kept",
                () -> LocalDataStore.getString(main, "local_data", "tu_hu_shou_ye").startsWith(server.url()));
    }

    /** the resume's login keeps the server's count; the next resume shows it on the share tab */
    @Test
    public void shareBadgeFollowsTheUnreadCountOnResume() {
        assertEquals(R.drawable.icon_share, shareIcon());
        server.addFriendShare("demo", "demo", "公司", "某路1号", 39.9, 116.4);
        controller.pause().resume();
        await("the count is kept", () -> "1".equals(LocalDataStore.getString(main, "local_data", "friendShareNum")));
        controller.pause().resume();
        await("the share tab shows the badge", () -> shareIcon() == R.drawable.icon_share_tip);
    }

    @Test
    public void backTwiceOnMainLogsOutAndQuits() throws IOException {
        File cached = new File(main.getCacheDir(), "WebView/page.html");
        cached.getParentFile().mkdirs();
        cached.createNewFile();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals("再点一次，退出应用", ShadowToast.getTextOfLatestToast());
        assertFalse("the web cache is cleared", cached.exists());
        assertFalse(main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(main.isFinishing());
        assertFalse(((MApplication) RuntimeEnvironment.getApplication()).isLoggedIn());
    }

    // ---------------------------------------------------------------- helpers

    private HomeView home() {
        View v = tabView();
        return v instanceof HomeView ? (HomeView) v : null;
    }

    private int shareIcon() {
        TextView tab = (TextView) screen(main).getView().findViewById(R.id.share_rd_btn);
        return shadowOf(tab.getCompoundDrawables()[1]).getCreatedFromResId();
    }

    private View tabView() {
        ViewGroup container = (ViewGroup) screen(main).getView().findViewById(R.id.sub_container);
        return container.getChildCount() == 0 ? null : container.getChildAt(0);
    }

    private void click(int tabId) {
        screen(main).getView().findViewById(tabId).performClick();
    }

    /** the home tile with this title, once the grid has laid it out */
    private View tile(String title) {
        HomeView home = home();
        if (home == null) {
            return null;
        }
        RecyclerView list = (RecyclerView) home.findViewById(R.id.lv_list);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = (TextView) list.getChildAt(i).findViewById(R.id.tv_title);
            if (text != null && title.contentEquals(text.getText())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** taps the tile, checks the screen it opens, and goes back to the tabs */
    private void openTile(String title, Class<?> screenClass) {
        await("the tile " + title + " shows", () -> tile(title) != null);
        tile(title).performClick();
        await(title + " opens " + screenClass.getSimpleName(), () -> screenClass.isInstance(screen(main)));
        assertNotNull(screen(main).getView());
        if (!"查违章".equals(title)) {
            main.onBackPressed();
            await("back on the tabs", () -> screen(main) instanceof Main && home() != null);
        }
    }

    /** Main asks the server for the welcome image and keeps it; the next start's splash shows it (64 px, the placeholder is 90) */
    @Test
    public void theNextStartShowsTheServersWelcomeImage() {
        await("the welcome image is kept", () -> main.getImageCache().getBitmap(
                LocalDataStore.getString(main, "local_data", "splash_bg_url")) != null);
        View splash = Robolectric.buildActivity(SplashActivity.class).setup().get().findViewById(R.id.splash);
        await("the splash shows it", () -> splash.getBackground() instanceof BitmapDrawable
                && ((BitmapDrawable) splash.getBackground()).getBitmap().getWidth() == 64);
    }
}
