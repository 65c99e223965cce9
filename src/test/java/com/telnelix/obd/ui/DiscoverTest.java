package com.telnelix.obd.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.common.storage.prefs.LocalDataStore;
import com.telnelix.obd.AppTest;
import com.telnelix.obd.android.MainActivity;
import com.telnelix.obd.android.R;
import com.telnelix.obd.utils.DialogUtils;
import com.telnelix.obd.ui.view.DiscoverView;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import org.junit.Before;
import org.junit.Test;

/** A23: the Discover tab (出行), its grid and banner, and the H5 service pages it and the car-service tab open. */
public class DiscoverTest extends AppTest {

    @Before
    public void freshProcess() {
        // the tab views and the shared dialogs are static: a new process starts without the last test's
        Main.viewCache.clear();
        DialogUtils.dismissAll();
    }

    @Test
    public void theDiscoverTabShowsItsEntriesAndTheServersBanner() {
        MainActivity main = launchToTab(R.id.travel_rd_btn);
        DiscoverView discover = (DiscoverView) Main.subContainer.getChildAt(0);
        assertEquals("发现", ((TextView) discover.findViewById(R.id.title_text)).getText().toString());
        GridView grid = (GridView) discover.findViewById(R.id.gridView);
        String[] names = {"周边出行", "旅途路书", "分享", "意外保险", "天天福利"};
        assertEquals(names.length, grid.getAdapter().getCount());
        for (int i = 0; i < names.length; i++) {
            View item = grid.getAdapter().getView(i, null, grid);
            assertEquals(names[i], ((TextView) item.findViewById(R.id.tv_item_name)).getText().toString());
        }
        // the "find" banner: one page between the two padding pages of the loop
        await("the banner shows", () -> bannerPages(discover) == 3);
    }

    @Test
    public void theInsuranceMenuOpensAnInsurancePage() {
        MainActivity main = launchToTab(R.id.travel_rd_btn);
        clickGridItem("意外保险");
        await("the insurance menu opens", () -> screen(main) instanceof SafeProtectionFragment);
        screen(main).getView().findViewById(R.id.ll_safe2).performClick();
        await("the insurance page opens", () -> screen(main) instanceof MaintainOrder);
        MaintainOrder page = (MaintainOrder) screen(main);
        assertEquals("公共交通意外伤害险", ((TextView) page.rootView.findViewById(R.id.title_text)).getText().toString());
        assertEquals(server.url() + "/resources/h5/luhaikongyiwai.html", shadowOf(page.orderWebView).getLastLoadedUrl());
        page.rootView.findViewById(R.id.left_btn).performClick();
        await("back on the menu", () -> screen(main) instanceof SafeProtectionFragment);
    }

    @Test
    public void fourSMaintenanceOpensThePartnersPage() {
        MainActivity main = launchToTab(R.id.analyze_rd_btn);
        clickGridItem("4s保养");
        await("the 4S page opens", () -> screen(main) instanceof MaintainOrder);
        MaintainOrder page = (MaintainOrder) screen(main);
        assertEquals("4s保养", ((TextView) page.rootView.findViewById(R.id.title_text)).getText().toString());
        assertEquals(server.url() + "/resources/h5/le_che_bang.html", shadowOf(page.orderWebView).getLastLoadedUrl());
        // the page's progress shows on its bar until it has loaded
        shadowOf(page.orderWebView).getWebChromeClient().onProgressChanged(page.orderWebView, 50);
        assertEquals(50, page.progressBar.getProgress());
    }

    @Test
    public void aPartnerPageLinkToTheServiceTabClosesThePage() {
        MainActivity main = launchToTab(R.id.analyze_rd_btn);
        clickGridItem("4s保养");
        await("the 4S page opens", () -> screen(main) instanceof MaintainOrder);
        MaintainOrder page = (MaintainOrder) screen(main);
        LocalDataStore.put(main, "local_data", "le_che_bang", "");
        shadowOf(page.orderWebView).getWebViewClient().shouldOverrideUrlLoading(page.orderWebView,
                server.url() + "/m/index.html?tab=service");
        await("back on the tabs", () -> screen(main) instanceof Main);
        // the page addresses are asked for again
        await("the addresses come back", () -> !LocalDataStore.getString(main, "local_data", "le_che_bang").isEmpty());
    }

    @Test
    public void everydayWelfareOpensWithTheUsersParameters() throws Exception {
        MainActivity main = launchToTab(R.id.travel_rd_btn);
        clickGridItem("天天福利");
        await("the welfare page opens", () -> screen(main) instanceof EverydayWelfare);
        EverydayWelfare page = (EverydayWelfare) screen(main);
        String url = shadowOf(page.webView).getLastLoadedUrl();
        String phone = URLEncoder.encode(Base64.encodeToString(PHONE.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP), "UTF-8");
        assertTrue(url, url.startsWith(server.url() + "/resources/h5/tiantianfuli.html?platcode="));
        assertTrue(url, url.matches(".*&uId=[^&]+&phone=" + java.util.regex.Pattern.quote(phone) + "&timestamp=\\d+"));
    }

    // ------------------------------------------------------------------ helpers

    /** the logged-in user on Main, this tab chosen, the H5 addresses stored */
    private MainActivity launchToTab(int tab) {
        rememberLogin();
        MainActivity main = launch();
        await("the main tabs show", () -> screen(main) instanceof Main);
        await("the H5 addresses are stored", () -> !LocalDataStore.getString(main, "local_data", "tiantianfuli").isEmpty());
        screen(main).getView().findViewById(tab).performClick();
        return main;
    }

    /** a tap on the grid entry of the shown tab with this label */
    static void clickGridItem(String label) {
        GridView grid = (GridView) Main.subContainer.getChildAt(0).findViewById(R.id.gridView);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            View item = grid.getAdapter().getView(i, null, grid);
            if (label.contentEquals(((TextView) item.findViewById(R.id.tv_item_name)).getText())) {
                grid.performItemClick(item, i, i);
                return;
            }
        }
        throw new AssertionError("no entry " + label);
    }

    /** pages of the tab's banner pager */
    static int bannerPages(View tab) {
        ViewGroup banner = (ViewGroup) tab.findViewById(R.id.vp_banner);
        android.support.v4.view.ViewPager pager = find(banner, android.support.v4.view.ViewPager.class);
        return pager == null || pager.getAdapter() == null ? 0 : pager.getAdapter().getCount();
    }

    static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
