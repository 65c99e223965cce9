package com.telnelix.obd.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.common.storage.prefs.LocalDataStore;
import com.telnelix.obd.AppTest;
import com.telnelix.obd.android.MainActivity;
import com.telnelix.obd.android.R;
import com.telnelix.obd.utils.DialogUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A17: the package shop (Home tile "买套餐"), its order, the payment page, and the data-usage page. */
public class PackageOrderTest extends AppTest {

    /** a screen terminal with a SIM card (HiCard), and a CDC box without one */
    static final String SCREEN_TERMINAL = "100000000001";
    static final String CDC_BOX = "200000000001";

    @Before
    public void freshProcess() {
        // the tab views and the shared dialogs are static: a new process starts without the last test's
        Main.viewCache.clear();
        DialogUtils.dismissAll();
    }

    @Test
    public void orderingAPackageOpensThePaymentPage() throws IOException {
        MainActivity main = launchBound(SCREEN_TERMINAL);
        BuyWebViewPackage shop = openShop(main);
        String loaded = shadowOf(shop.webView).getLastLoadedUrl();
        assertTrue(loaded, loaded.startsWith(server.url() + "/resources/h5/buy_member.html?equipId=" + main.getLoginBean().getMeid()));

        MemberPayOrder pay = order(main, shop, "M1");
        assertEquals("确认支付15元", ((Button) pay.rootView.findViewById(R.id.become_member_btn)).getText().toString());
        assertTrue(call("/tbox/orderList?type=1").contains(pay.orderNum));
    }

    /** 套餐订购 (opened by nothing here, so as a caller would): its WIFI page orders the first package */
    @Test
    public void theTabsWifiOrderOpensThePaymentPage() throws IOException {
        MainActivity main = launchBound(SCREEN_TERMINAL);
        main.showFragment(PackageOrderTab.class, PackageOrderTab.classTag, 1, true);
        await("the WIFI packages arrive", () -> screen(main) instanceof PackageOrderTab
                && ((PackageOrderTab) screen(main)).fragments.size() == 2
                && ((PackageOrderFragment) ((PackageOrderTab) screen(main)).fragments.get(0)).packageAdapter != null);
        PackageOrderFragment wifi = (PackageOrderFragment) ((PackageOrderTab) screen(main)).fragments.get(0);
        wifi.getView().findViewById(R.id.package_order_btn).performClick();
        await("the popup picks the first package", () -> wifi.selectedPackage != null);
        wifi.popupView.findViewById(R.id.fragment_package_order_common_popup_submit_btn).performClick();
        await("the payment page opens", () -> screen(main) instanceof MemberPayOrder);
        assertEquals("确认支付20元", ((Button) screen(main).getView().findViewById(R.id.become_member_btn)).getText().toString());
    }

    @Test
    public void alipayAnswersUnpaidAndNothingIsMarkedPaid() throws IOException {
        MainActivity main = launchBound(SCREEN_TERMINAL);
        MemberPayOrder pay = order(main, openShop(main), "M1");
        pay.rootView.findViewById(R.id.become_member_btn).performClick();
        await("the failure shows", () -> "支付失败".equals(dialogTitle()));

        assertEquals("1", main.getLoginBean().getVipLevel());
        assertTrue(call("/tbox/orderList?type=1").contains(pay.orderNum));
        assertTrue(screen(main) instanceof MemberPayOrder);
    }

    @Test
    public void aPaidAlipayOrderShowsSuccessAndRaisesTheVipLevel() throws IOException {
        MainActivity main = launchBound(SCREEN_TERMINAL);
        MemberPayOrder pay = order(main, openShop(main), "M1");
        PayTask.payNextOrder();
        pay.rootView.findViewById(R.id.become_member_btn).performClick();
        await("the success shows", () -> "支付成功".equals(dialogTitle()));
        await("the success closes and the page goes back", () -> screen(main) instanceof BuyWebViewPackage);
        assertEquals("3", main.getLoginBean().getVipLevel());
    }

    @Test
    public void weChatPayWithoutTheWeChatAppAsksForItAndRequestsNothing() throws IOException {
        MainActivity main = launchBound(SCREEN_TERMINAL);
        MemberPayOrder pay = order(main, openShop(main), "M1");
        pay.rootView.findViewById(R.id.ll_pay_by_wx).performClick();
        assertEquals(View.VISIBLE, pay.rootView.findViewById(R.id.img_check_wx).getVisibility());
        pay.rootView.findViewById(R.id.become_member_btn).performClick();
        await("the WeChat app is asked for", () -> "您的设备没有安装微信客户端".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(dialogTitle());
        assertTrue(screen(main) instanceof MemberPayOrder);
    }

    @Test
    public void anOrderPaidMeanwhileIsNotPaidAgain() throws IOException {
        MainActivity main = launchBound(SCREEN_TERMINAL);
        MemberPayOrder pay = order(main, openShop(main), "M1");
        server.setOrderPaid(pay.orderNum);
        pay.rootView.findViewById(R.id.become_member_btn).performClick();
        await("the server's answer shows", () -> "订单已支付".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(dialogTitle());
        assertEquals("1", main.getLoginBean().getVipLevel());
    }

    @Test
    public void anOrderTheServerRefusesShowsItsMessage() throws IOException {
        MainActivity main = launchBound(SCREEN_TERMINAL);
        BuyWebViewPackage shop = openShop(main);
        ((BuyWebViewPackage.WebAppInterface) shadowOf(shop.webView).getJavascriptInterface("appFunction"))
                .buyPackageBtnClick("nope");
        await("the server's message shows", () -> "套餐不存在".equals(dialogText(R.id.common_alertdialog_message_tv)));
        assertTrue(screen(main) instanceof BuyWebViewPackage);
    }

    @Test
    public void theShopNeedsABoundDevice() {
        rememberLogin();
        MainActivity main = launch();
        await("the main tabs show", () -> screen(main) instanceof Main);
        homeTile(main, "买套餐").performClick();
        await("the bind hint shows", () -> "此功能需要绑定设备".equals(dialogText(R.id.common_alertdialog_message_tv)));
        assertNull(shadowOf(((BuyWebViewPackage) screen(main)).webView).getLastLoadedUrl());
        ShadowDialog.getLatestDialog().findViewById(R.id.common_alertdialog_positiveBtn).performClick();
        await("the bind screen opens", () -> screen(main) instanceof BindDeviceTabFragment);
    }

    @Test
    public void theShopIsNotForACdcBox() throws IOException {
        MainActivity main = launchBound(CDC_BOX);
        homeTile(main, "买套餐").performClick();
        await("the shop opens", () -> screen(main) instanceof BuyWebViewPackage);
        await("the refusal shows", () -> "当前设备不支持".equals(dialogText(R.id.common_alertdialog_message_tv)));
        assertNull(shadowOf(((BuyWebViewPackage) screen(main)).webView).getLastLoadedUrl());
        ShadowDialog.getLatestDialog().findViewById(R.id.common_alertdialog_positiveBtn).performClick();
        await("back on the tabs", () -> screen(main) instanceof Main);
    }

    @Test
    public void theDataUsagePageLeadsToTheShop() throws IOException {
        MainActivity main = launchBound(SCREEN_TERMINAL);
        homeTile(main, "查流量").performClick();
        await("the data-usage page opens", () -> screen(main) instanceof FlowQuery);
        FlowQuery query = (FlowQuery) screen(main);
        assertEquals("https://d.obd-platform.example/mobileWeb/trafficQuery.html?equipId=" + main.getLoginBean().getMeid(),
                shadowOf(query.mWebView).getLastLoadedUrl());
        ((FlowQuery.BuyBridge) shadowOf(query.mWebView).getJavascriptInterface("AppFunction")).buyBtnClick();
        await("the shop opens", () -> screen(main) instanceof BuyWebViewPackage);
    }

    // ------------------------------------------------------------------ helpers

    /** the seed account with the terminal bound and active (as the binding screens leave it), logged in */
    private MainActivity launchBound(String guid) throws IOException {
        call("/obd/login?name=" + PHONE + "&password=" + PASSWORD_MD5);
        call("/obd/binding?guid=" + guid + "&code=1001");
        call("/obd/userStatus");
        assertTrue(call("/obd/userStatus").contains("\"userStatus\":\"1\""));
        rememberLogin();
        MainActivity main = launch();
        await("the main tabs show", () -> screen(main) instanceof Main);
        await("the partner pages are kept", () -> !LocalDataStore.getString(main, "local_data", "buy_member").isEmpty());
        return main;
    }

    private BuyWebViewPackage openShop(MainActivity main) {
        homeTile(main, "买套餐").performClick();
        await("the shop opens", () -> screen(main) instanceof BuyWebViewPackage
                && shadowOf(((BuyWebViewPackage) screen(main)).webView).getLastLoadedUrl() != null);
        return (BuyWebViewPackage) screen(main);
    }

    /** the shop page's buy button, through the page's bridge */
    private MemberPayOrder order(MainActivity main, BuyWebViewPackage shop, String packageId) {
        ((BuyWebViewPackage.WebAppInterface) shadowOf(shop.webView).getJavascriptInterface("appFunction"))
                .buyPackageBtnClick(packageId);
        await("the payment page opens", () -> screen(main) instanceof MemberPayOrder);
        return (MemberPayOrder) screen(main);
    }

    /** the Home tab's tile with this title, as its list makes and binds it where it scrolls into view */
    static View homeTile(MainActivity main, String title) {
        RecyclerView tiles = (RecyclerView) screen(main).getView().findViewById(R.id.lv_list);
        await("the home tiles show", () -> tiles.getAdapter() != null);
        RecyclerView.Adapter adapter = tiles.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(tiles, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            TextView text = (TextView) holder.itemView.findViewById(R.id.tv_title);
            if (text != null && title.contentEquals(text.getText())) {
                return holder.itemView;
            }
        }
        throw new AssertionError("no home tile " + title);
    }

    /** the text of a view of the latest dialog while it shows, or null */
    static String dialogText(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing() || dialog.findViewById(id) == null) {
            return null;
        }
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    static String dialogTitle() {
        return dialogText(R.id.common_alertdialog_title_tv);
    }

    /** a request to the stand-in server as the last logged-in user */
    private String call(String pathAndQuery) throws IOException {
        try (InputStream in = new URL(server.url() + "/servlet" + pathAndQuery).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            return out.toString(StandardCharsets.UTF_8);
        }
    }
}
