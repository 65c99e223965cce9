package com.telnelix.obd.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.common.storage.prefs.LocalDataStore;
import com.telnelix.obd.AppTest;
import com.telnelix.obd.android.MainActivity;
import com.telnelix.obd.android.R;
import com.telnelix.obd.tianMall.OtherActivity;
import com.telnelix.obd.ui.activity.EvaluateCarActivity;
import com.telnelix.obd.utils.DialogUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

/** A24: partner H5 pages: the Tuhu mall and shop finder, the car valuation, and a banner's own link. */
public class PartnerStoreTest extends AppTest {

    @Before
    public void freshProcess() {
        // the tab views and the shared dialogs are static: a new process starts without the last test's
        Main.viewCache.clear();
        DialogUtils.dismissAll();
    }

    @Test
    public void theTuhuMallTileOpensTheMall() {
        MainActivity main = launchLoggedIn();
        PackageOrderTest.homeTile(main, "途虎商城").performClick();
        await("the Tuhu page opens", () -> screen(main) instanceof WebForTuhu);
        WebForTuhu page = (WebForTuhu) screen(main);
        assertEquals("途虎商城", ((TextView) page.rootView.findViewById(R.id.title_text)).getText().toString());
        assertEquals(server.url() + "/resources/h5/tu_hu_shou_ye.html", shadowOf(page.webView).getLastLoadedUrl());
        page.rootView.findViewById(R.id.left_btn).performClick();
        await("back on the tabs", () -> screen(main) instanceof Main);
    }

    @Test
    public void theShopFinderOpensAndItsPhoneLinksCallTheShop() {
        MainActivity main = launchLoggedIn();
        PackageOrderTest.homeTile(main, "找门店").performClick();
        await("the Tuhu page opens", () -> screen(main) instanceof WebForTuhu);
        WebForTuhu page = (WebForTuhu) screen(main);
        assertEquals("找门店", ((TextView) page.rootView.findViewById(R.id.title_text)).getText().toString());
        assertEquals(server.url() + "/resources/h5/tu_hu_meng_dian.html", shadowOf(page.webView).getLastLoadedUrl());
        assertTrue(shadowOf(page.webView).getWebViewClient().shouldOverrideUrlLoading(page.webView, "tel:4001234567"));
        Intent call = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals(Uri.parse("tel:4001234567"), call.getData());
    }

    @Test
    public void carValuationOpensItsPage() {
        MainActivity main = launchLoggedIn();
        screen(main).getView().findViewById(R.id.analyze_rd_btn).performClick();
        DiscoverTest.clickGridItem("车辆估价");
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(EvaluateCarActivity.class.getName(), next.getComponent().getClassName());
        EvaluateCarActivity page = Robolectric.buildActivity(EvaluateCarActivity.class, next).setup().get();
        assertEquals("车辆估价", ((TextView) page.findViewById(R.id.title_text)).getText().toString());
        assertEquals(server.url() + "/resources/h5/chelianggujia.html",
                shadowOf((WebView) page.findViewById(R.id.maintain_order_webview)).getLastLoadedUrl());
        page.findViewById(R.id.left_btn).performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void aBannerWithItsOwnLinkOpensIt() {
        MainActivity main = launchLoggedIn();
        screen(main).getView().findViewById(R.id.travel_rd_btn).performClick();
        View discover = Main.subContainer.getChildAt(0);
        await("the banner shows", () -> DiscoverTest.bannerPages(discover) == 3);
        ViewPager pager = DiscoverTest.find(discover.findViewById(R.id.vp_banner), ViewPager.class);
        await("the banner is laid out", () -> pager.getChildCount() > 0);
        pager.getChildAt(0).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(OtherActivity.class.getName(), next.getComponent().getClassName());
        String url = server.url() + "/resources/h5/find_banner1.html";
        assertEquals(url, next.getStringExtra("url"));
        Activity page = Robolectric.buildActivity(OtherActivity.class, next).setup().get();
        assertEquals(url, shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
        page.findViewById(R.id.left_btn).performClick();
        assertTrue(page.isFinishing());
    }

    /** the logged-in user on Main, the H5 addresses stored */
    private MainActivity launchLoggedIn() {
        rememberLogin();
        MainActivity main = launch();
        await("the main tabs show", () -> screen(main) instanceof Main);
        await("the H5 addresses are stored", () -> !LocalDataStore.getString(main, "local_data", "tu_hu_shou_ye").isEmpty());
        return main;
    }
}
