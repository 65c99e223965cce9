package com.telnelix.obd.ui;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.telnelix.obd.AppTest;
import com.telnelix.obd.android.MainActivity;
import com.telnelix.obd.android.R;
import com.telnelix.obd.utils.DialogUtils;
import com.telnelix.obd.ui.widget.refresh.PullToRefreshSwipListView;
import com.telnelix.obd.ui.widget.refresh.SwipListView;

import java.util.Collections;

import org.junit.Before;
import org.junit.Test;

/** A09: the vehicle alert lists of the message center (car condition, faults, maintenance). */
public class AlertListTest extends AppTest {

    /** a new process: Main's tab views and the loading dialog, kept in statics, are not the last test's activity's */
    @Before
    public void newProcess() {
        Main.viewCache.clear();
        Main.currentTab = null;
        DialogUtils.dismissAll();
    }

    @Test
    public void carConditionSwipeDeletesOnTheServer() {
        server.addMessage(PHONE, "0", "", "电瓶电压低", "电瓶电压11.2V");
        server.addMessage(PHONE, "0", "", "水温过高", "发动机水温过高");
        MainActivity main = openMessageCenter();
        CarConditionList list = (CarConditionList) openCategory(main, R.id.rl_condition, CarConditionList.class);
        SwipListView rows = rows(list.listView, 2);
        assertEquals("水温过高", title(rows, 1, R.id.tv_condition_title));
        MessageCenterTest.swipe(rows, 1);
        await("the swiped message leaves the list", () -> list.messages.size() == 1);
        assertEquals("电瓶电压低", list.messages.get(0).getName());
        await("the server holds the other message only",
                () -> Collections.singletonList("电瓶电压低").equals(server.messageNames(PHONE, "0")));
    }

    @Test
    public void carConditionClearEmptiesTheListOnTheServer() {
        server.addMessage(PHONE, "0", "", "水温过高", "发动机水温过高");
        MainActivity main = openMessageCenter();
        CarConditionList list = (CarConditionList) openCategory(main, R.id.rl_condition, CarConditionList.class);
        rows(list.listView, 1);
        list.findViewById(R.id.right_btn).performClick();
        list.findViewById(R.id.btn_confirm).performClick();
        await("the list empties", () -> list.messages.isEmpty());
        main.onBackPressed();
        await("the center shows again", () -> screen(main) instanceof MessageCenter && screen(main).isResumed());
        MessageCenter center = (MessageCenter) screen(main);
        await("the server has no car-condition message left", () -> loaded(center)
                && "".equals(((TextView) center.findViewById(R.id.txv_condition_remind)).getText().toString()));
    }

    @Test
    public void carConditionRowOpensItsDetail() {
        server.addMessage(PHONE, "0", "", "水温过高", "发动机水温过高");
        MainActivity main = openMessageCenter();
        CarConditionList list = (CarConditionList) openCategory(main, R.id.rl_condition, CarConditionList.class);
        SwipListView rows = rows(list.listView, 1);
        rows.performItemClick(rows.getChildAt(1), 1, 0);
        await("the detail shows", () -> screen(main) instanceof CarConditionListDetail && screen(main).isResumed());
        View detail = screen(main).getView();
        assertEquals("水温过高", ((TextView) detail.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("发动机水温过高", ((TextView) detail.findViewById(R.id.tv_description)).getText().toString());
        assertEquals(list.messages.get(0).getDate(), ((TextView) detail.findViewById(R.id.tv_date)).getText().toString());
    }

    @Test
    public void faultMessageRunsTheDetection() {
        server.bindTerminal(PHONE, "200000000001");
        server.addFaultMessage(PHONE, "发现1个故障", "P0300 随机失火", new String[] {"P0300", "随机/多缸失火#请检查点火系统"});
        MainActivity main = openMessageCenter();
        MessageCenter center = (MessageCenter) screen(main);
        // an OBD terminal (type 02) shows the fault row
        assertEquals(View.VISIBLE, center.findViewById(R.id.rl_fault).getVisibility());
        FaultList faults = (FaultList) openCategory(main, R.id.rl_fault, FaultList.class);
        SwipListView rows = rows(faults.faultListView, 1);
        assertEquals("发现1个故障", title(rows, 1, R.id.txv_title));
        rows.performItemClick(rows.getChildAt(1), 1, 0);
        await("the detection shows", () -> screen(main) instanceof CarDetect && screen(main).isResumed());
        ListView report = (ListView) screen(main).getView().findViewById(R.id.car_detect_list);
        await("the fault is listed", () -> report.getChildCount() == 1);
        assertEquals("P0300", ((TextView) report.getChildAt(0).findViewById(R.id.car_detect_title_tv)).getText().toString());
        assertEquals("随机/多缸失火\n请检查点火系统",
                ((TextView) report.getChildAt(0).findViewById(R.id.car_detect_content_tv)).getText().toString());
    }

    /** the refresh header is the list's first row: the swipe of row 1 removes message 0 */
    @Test
    public void maintenanceSwipeDeletesOnTheServer() {
        server.addMessage(PHONE, "3", "", "保养到期", "距下次保养还有500公里");
        server.addMessage(PHONE, "3", "", "年检提醒", "车辆年检将于下月到期");
        MainActivity main = openMessageCenter();
        MaintenanceMessageList list = (MaintenanceMessageList) openCategory(main, R.id.rl_maintenance, MaintenanceMessageList.class);
        SwipListView rows = rows(list.listView, 2);
        assertEquals("年检提醒", title(rows, 1, R.id.tv_violate_message_title));
        MessageCenterTest.swipe(rows, 1);
        await("the swiped row leaves the list", () -> list.messages.size() == 1);
        assertEquals("保养到期", list.messages.get(0).getName());
        await("the server holds the other message only",
                () -> Collections.singletonList("保养到期").equals(server.messageNames(PHONE, "3")));
        MessageCenterTest.swipe(rows(list.listView, 1), 1);
        await("the last row leaves the list", () -> list.messages.isEmpty());
    }

    @Test
    public void maintenanceClearDeletesTheTypeOnTheServer() {
        server.addMessage(PHONE, "3", "", "保养到期", "距下次保养还有500公里");
        MainActivity main = openMessageCenter();
        MaintenanceMessageList list = (MaintenanceMessageList) openCategory(main, R.id.rl_maintenance, MaintenanceMessageList.class);
        rows(list.listView, 1);
        list.findViewById(R.id.right_btn).performClick();
        list.findViewById(R.id.btn_confirm).performClick();
        await("the server has no maintenance message left", () -> server.messageNames(PHONE, "3").isEmpty());
        await("the list empties", () -> list.messages.isEmpty());
    }

    // ---------------------------------------------------------------- helpers

    private MainActivity openMessageCenter() {
        rememberLogin();
        MainActivity main = launch();
        await("the main tabs show", () -> screen(main) instanceof Main && screen(main).isResumed());
        main.findViewById(R.id.btn_message).performClick();
        await("the message center shows", () -> screen(main) instanceof MessageCenter && screen(main).isResumed());
        return main;
    }

    private static boolean loaded(MessageCenter center) {
        return center.findViewById(R.id.rl_message_container).getVisibility() == View.VISIBLE;
    }

    /** taps a category row of the message center once its categories have loaded */
    private static BaseFragment openCategory(MainActivity main, int row, Class<? extends BaseFragment> screen) {
        await("the message center shows", () -> screen(main) instanceof MessageCenter && screen(main).isResumed());
        MessageCenter center = (MessageCenter) screen(main);
        await("the categories load", () -> loaded(center));
        center.findViewById(row).performClick();
        await(screen.getSimpleName() + " shows", () -> screen.isInstance(screen(main)) && screen(main).isResumed());
        return (BaseFragment) screen(main);
    }

    private static SwipListView rows(PullToRefreshSwipListView view, int count) {
        SwipListView list = view.getRefreshableView();
        await(count + " rows show", () -> list.getChildCount() == count + 1);
        return list;
    }

    private static String title(ListView list, int position, int id) {
        return ((TextView) list.getChildAt(position).findViewById(id)).getText().toString();
    }
}
