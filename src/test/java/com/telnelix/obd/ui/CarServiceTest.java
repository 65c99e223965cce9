package com.telnelix.obd.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.CalendarContract;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.telnelix.obd.AppTest;
import com.telnelix.obd.android.MainActivity;
import com.telnelix.obd.android.R;
import com.telnelix.obd.utils.DialogUtils;
import com.telnelix.obd.ui.view.CarServiceView;

import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowWebView;

/** A10: the car-service tab and the screens its tiles open. */
public class CarServiceTest extends AppTest {

    /** a new process: Main's tab views and the loading dialog, kept in statics, are not the last test's activity's */
    @Before
    public void newProcess() {
        Main.viewCache.clear();
        Main.currentTab = null;
        DialogUtils.dismissAll();
    }

    @Test
    public void gridWithoutTerminalOffersTheGeneralServicesAndTheBanner() {
        MainActivity main = carServiceTab();
        GridView grid = grid(main);
        assertEquals(Arrays.asList("违章查询", "代驾服务", "紧急救援", "4s保养", "仪表手册", "车辆估价"), names(grid));
        ViewPager banner = (ViewPager) carServiceView(main).findViewById(R.id.viewPager);
        await("the server's banner shows", () -> banner.getAdapter() != null && banner.getAdapter().getCount() > 0);
    }

    /** the icons follow the names when fault detection stays in */
    @Test
    public void obdTerminalAddsFaultDetection() {
        server.bindTerminal(PHONE, "200000000001");
        MainActivity main = carServiceTab();
        GridView grid = grid(main);
        assertEquals(Arrays.asList("故障检测", "违章查询", "代驾服务", "紧急救援", "4s保养", "仪表手册", "车辆估价"), names(grid));
        assertEquals(shadowOf(main.getResources().getDrawable(R.drawable.icon_car_detect)).getCreatedFromResId(),
                shadowOf(grid.getChildAt(0).findViewById(R.id.iv_item_icon).getBackground()).getCreatedFromResId());
    }

    @Test
    public void faultDetectionShowsTheTerminalsReport() {
        server.bindTerminal(PHONE, "200000000001");
        server.addFaultMessage(PHONE, "发现1个故障", "P0300 随机失火", new String[] {"P0300", "随机/多缸失火"});
        server.addFaultMessage(PHONE, "发现2个故障", "P0128 P0442", new String[] {"P0128", "节温器故障"}, new String[] {"P0442", "蒸发系统小泄漏"});
        MainActivity main = carServiceTab();
        tap(grid(main), "故障检测");
        await("the detection shows", () -> screen(main) instanceof CarDetect && screen(main).isResumed());
        ListView report = (ListView) screen(main).getView().findViewById(R.id.car_detect_list);
        await("the report is listed", () -> report.getChildCount() == 2);
        assertEquals("P0442", ((TextView) report.getChildAt(1).findViewById(R.id.car_detect_title_tv)).getText().toString());
    }

    @Test
    public void roadRescueListsTheServicesAndCallsOne() {
        MainActivity main = carServiceTab();
        tap(grid(main), "紧急救援");
        await("the rescue list shows", () -> screen(main) instanceof RoadRescueList && screen(main).isResumed());
        RoadRescueList rescue = (RoadRescueList) screen(main);
        ListView list = rescue.rescueListView.getRefreshableView();
        await("the services are listed", () -> list.getChildCount() > 1);
        View row = list.getChildAt(1);
        assertEquals("送油", ((TextView) row.findViewById(R.id.road_rescue_title_tv)).getText().toString());
        View entry = ((ViewGroup) row.findViewById(R.id.road_rescue_bottom_layout)).getChildAt(0);
        String tel = ((TextView) entry.findViewById(R.id.rescue_item_common_bottom_tv2)).getText().toString();
        entry.findViewById(R.id.rescue_item_common_bottom_tv3).performClick();
        Intent call = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("电话：" + call.getData().getSchemeSpecificPart(), tel);
    }

    @Test
    public void meterManualLoadsTheBundledPage() throws Exception {
        MainActivity main = carServiceTab();
        tap(grid(main), "仪表手册");
        await("the manual shows", () -> screen(main) instanceof MeterNoteBook && screen(main).isResumed());
        WebView web = (WebView) screen(main).getView().findViewById(R.id.wv_meter_webview);
        ShadowWebView shadow = shadowOf(web);
        assertEquals("file:///android_asset/yibiaoshouce/yibiaoshouce.html", shadow.getLastLoadedUrl());
        main.getAssets().open("yibiaoshouce/yibiaoshouce.html").close();
    }

    /** the maintenance hub (opened by nothing here, so as a caller would): 同步日历 inserts the reservation at its time */
    @Test
    public void calendarSyncKeepsTheReservationsTime() throws Exception {
        MainActivity main = carServiceTab();
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DATE, 1);
        String day = new SimpleDateFormat("yyyy-MM-dd").format(tomorrow.getTime());
        new URL(server.url() + "/servlet/tbox/addReservation?type=01&code=R01&time=14:00&date=" + day).openStream().close();
        main.showFragment(CarMaintenaceRepairInfo.class, CarMaintenaceRepairInfo.TAG, 1, true);
        await("the reservation shows", () -> screen(main) instanceof CarMaintenaceRepairInfo
                && "14:00".equals(((TextView) main.findViewById(R.id.tv_reserve_time)).getText().toString()));
        main.findViewById(R.id.btn_syc_calendar).performClick();
        long begin = shadowOf(main).getNextStartedActivity().getLongExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, 0);
        assertEquals(day + " 14:00", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(begin)));
    }

    // ---------------------------------------------------------------- helpers

    /** Main's "分析" tab */
    private MainActivity carServiceTab() {
        rememberLogin();
        MainActivity main = launch();
        await("the main tabs show", () -> screen(main) instanceof Main && screen(main).isResumed());
        main.findViewById(R.id.analyze_rd_btn).performClick();
        await("the car-service tab shows", () -> carServiceView(main) != null);
        return main;
    }

    /** the tab view that Main's sub container shows, or null */
    private static CarServiceView carServiceView(MainActivity main) {
        ViewGroup tabs = (ViewGroup) main.findViewById(R.id.sub_container);
        return tabs.getChildAt(0) instanceof CarServiceView ? (CarServiceView) tabs.getChildAt(0) : null;
    }

    private static GridView grid(MainActivity main) {
        GridView grid = (GridView) carServiceView(main).findViewById(R.id.gridView);
        await("the grid is laid out", () -> grid.getChildCount() == grid.getAdapter().getCount());
        return grid;
    }

    private static List<String> names(GridView grid) {
        List<String> names = new ArrayList<String>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            names.add(((TextView) grid.getChildAt(i).findViewById(R.id.tv_item_name)).getText().toString());
        }
        return names;
    }

    private static void tap(GridView grid, String name) {
        int position = names(grid).indexOf(name);
        grid.performItemClick(grid.getChildAt(position), position, 0);
    }
}
