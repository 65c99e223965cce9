package com.telnelix.obd.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.telnelix.obd.AppTest;
import com.telnelix.obd.android.MainActivity;
import com.telnelix.obd.android.R;
import com.telnelix.obd.utils.DialogUtils;
import com.telnelix.obd.ui.widget.refresh.PullToRefreshSwipListView;
import com.telnelix.obd.ui.widget.refresh.SwipListView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;

/** A08: the message center's categories, notification settings, notices and promotions. */
public class MessageCenterTest extends AppTest {

    /** a new process: Main's tab views and the loading dialog, kept in statics, are not the last test's activity's */
    @Before
    public void newProcess() {
        Main.viewCache.clear();
        Main.currentTab = null;
        DialogUtils.dismissAll();
    }

    @Test
    public void categoriesShowTheLatestMessageAndUnreadCounts() {
        server.addMessage(PHONE, "0", "", "水温过高", "发动机水温过高,请停车检查");
        MainActivity main = openMessageCenter();
        MessageCenter center = (MessageCenter) screen(main);
        await("the car-condition row shows", () -> "发动机水温过高,请停车检查".equals(text(center, R.id.txv_condition_remind)));
        assertEquals("1", text(center, R.id.txv_condition_flag));
        assertEquals("欢迎使用车联服务,完成实名认证后即可使用全部功能", text(center, R.id.txv_last_notify_info));
        assertEquals("1", text(center, R.id.txv_notify_info_flag));
        assertEquals(View.INVISIBLE, center.findViewById(R.id.txv_maintenance_flag).getVisibility());
        // no OBD terminal: no fault row
        assertEquals(View.GONE, center.findViewById(R.id.rl_fault).getVisibility());
        assertEquals("2", main.getLoginBean().getMessageNum());
    }

    @Test
    public void reminderSettingsGoToTheServer() {
        MainActivity main = openMessageCenter();
        screen(main).getView().findViewById(R.id.right_btn).performClick();
        await("the settings show", () -> screen(main) instanceof MessageRemind && screen(main).isResumed());
        CheckBox maintain = (CheckBox) screen(main).getView().findViewById(R.id.ckb_maintain_toggel);
        assertTrue(maintain.isChecked());
        maintain.performClick();
        main.onBackPressed();
        await("the server keeps the maintenance reminder off", () -> serverLogin().contains("\"maintenanceRemind\":\"0\""));
        assertTrue(serverLogin().contains("\"carRemind\":\"1\""));
        assertEquals("0", main.getLoginBean().getMaintenanceRemind());
    }

    @Test
    public void noticeOpensItsDetailAndIsReadOnTheServer() {
        MainActivity main = openMessageCenter();
        NotifyInformation notices = openNotices(main);
        ListView list = rows(notices.listView, 1);
        list.performItemClick(list.getChildAt(1), 1, 0);
        await("the detail shows", () -> screen(main) instanceof NotifyInformationDetail && screen(main).isResumed());
        NotifyInformationDetail detail = (NotifyInformationDetail) screen(main);
        assertEquals("欢迎使用车联服务,完成实名认证后即可使用全部功能", text(detail, R.id.txv_content));
        main.onBackPressed();
        main.onBackPressed();
        await("the center shows again", () -> screen(main) instanceof MessageCenter && screen(main).isResumed());
        MessageCenter center = (MessageCenter) screen(main);
        await("the notice counts as read", () -> center.findViewById(R.id.txv_notify_info_flag).getVisibility() == View.INVISIBLE
                && center.findViewById(R.id.rl_message_container).getVisibility() == View.VISIBLE);
    }

    @Test
    public void authNoticeLeadsToRealNameAuth() {
        MainActivity main = openMessageCenter();
        NotifyInformation notices = openNotices(main);
        ListView list = rows(notices.listView, 1);
        list.performItemClick(list.getChildAt(1), 1, 0);
        await("the detail shows", () -> screen(main) instanceof NotifyInformationDetail && screen(main).isResumed());
        TextView next = (TextView) screen(main).getView().findViewById(R.id.txv_next);
        // the welcome notice (subType 9) to a user whose real name is not yet verified (status 3)
        assertEquals(View.VISIBLE, next.getVisibility());
        assertEquals("立即认证", next.getText().toString());
        next.performClick();
        await("the real-name form shows", () -> screen(main) instanceof RealNameAuth && screen(main).isResumed());
    }

    @Test
    public void buyNoticeLeadsToThePackages() {
        server.addMessage(PHONE, "7", "6", "流量即将用完", "您的流量即将用完,请及时续订");
        MainActivity main = openMessageCenter();
        NotifyInformation notices = openNotices(main);
        ListView list = rows(notices.listView, 2);
        list.performItemClick(list.getChildAt(1), 1, 0);
        await("the detail shows", () -> screen(main) instanceof NotifyInformationDetail && screen(main).isResumed());
        TextView next = (TextView) screen(main).getView().findViewById(R.id.txv_next);
        assertEquals("立即购买", next.getText().toString());
        next.performClick();
        await("the package page shows", () -> screen(main) instanceof BuyWebViewPackage && screen(main).isResumed());
    }

    @Test
    public void swipedNoticeIsDeletedOnTheServer() {
        server.addMessage(PHONE, "7", "", "支付成功", "订单已支付");
        MainActivity main = openMessageCenter();
        NotifyInformation notices = openNotices(main);
        swipe(rows(notices.listView, 2), 1);
        await("the newest notice leaves the list", () -> notices.messages.size() == 1);
        assertEquals("欢迎注册", notices.messages.get(0).getName());
        await("the server holds the other notice only",
                () -> Collections.singletonList("欢迎注册").equals(server.messageNames(PHONE, "7")));
    }

    @Test
    public void clearEmptiesTheNotices() {
        MainActivity main = openMessageCenter();
        NotifyInformation notices = openNotices(main);
        rows(notices.listView, 1);
        notices.findViewById(R.id.right_btn).performClick();
        notices.findViewById(R.id.btn_confirm).performClick();
        await("the list empties", () -> notices.messages.isEmpty());
        await("the server has no notice left", () -> server.messageNames(PHONE, "7").isEmpty());
    }

    @Test
    public void promotionOpensItsDetail() {
        server.addMessage(PHONE, "2", "", "保养八折", "本月到店保养享八折");
        MainActivity main = openMessageCenter();
        MessageCenter center = (MessageCenter) screen(main);
        await("the promotion row shows", () -> "本月到店保养享八折".equals(text(center, R.id.txv_last_pop)));
        center.findViewById(R.id.rl_pop).performClick();
        await("the promotions show", () -> screen(main) instanceof SpreadMessageList && screen(main).isResumed());
        ListView list = (ListView) screen(main).getView().findViewById(R.id.lv_spread_message);
        await("the promotion is listed", () -> list.getChildCount() == 1);
        assertEquals("保养八折", ((TextView) list.getChildAt(0).findViewById(R.id.tv_violate_message_title)).getText().toString());
        list.performItemClick(list.getChildAt(0), 0, 0);
        await("the detail shows", () -> screen(main) instanceof ViolateMessageListDetail && screen(main).isResumed());
        assertEquals("本月到店保养享八折", text(screen(main).getView(), R.id.tv_description));
    }

    // ---------------------------------------------------------------- helpers

    private MainActivity mainTabs() {
        rememberLogin();
        MainActivity main = launch();
        await("the main tabs show", () -> screen(main) instanceof Main && screen(main).isResumed());
        return main;
    }

    /** Home's message button, as the user taps it */
    private MainActivity openMessageCenter() {
        MainActivity main = mainTabs();
        main.findViewById(R.id.btn_message).performClick();
        await("the message center shows", () -> screen(main) instanceof MessageCenter && screen(main).isResumed());
        MessageCenter center = (MessageCenter) screen(main);
        await("the categories load", () -> center.findViewById(R.id.rl_message_container).getVisibility() == View.VISIBLE);
        return main;
    }

    private NotifyInformation openNotices(MainActivity main) {
        MessageCenter center = (MessageCenter) screen(main);
        await("the categories load", () -> center.findViewById(R.id.rl_message_container).getVisibility() == View.VISIBLE);
        center.findViewById(R.id.rl_notify_info).performClick();
        await("the notices show", () -> screen(main) instanceof NotifyInformation && screen(main).isResumed());
        return (NotifyInformation) screen(main);
    }

    /** the list once it shows this many rows below its refresh header */
    private static SwipListView rows(PullToRefreshSwipListView view, int count) {
        SwipListView list = view.getRefreshableView();
        await(count + " rows show", () -> list.getChildCount() == count + 1);
        return list;
    }

    /** a finger drags the row at this list position most of the way across */
    static void swipe(SwipListView list, int position) {
        View row = list.getChildAt(position - list.getFirstVisiblePosition());
        float y = row.getTop() + row.getHeight() / 2f;
        float x = 10;
        float end = x + list.getWidth() * 0.8f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, x + list.getWidth() / 4f, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_MOVE, end, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, end, y, 0));
    }

    private static String text(BaseFragment fragment, int id) {
        return text(fragment.getView(), id);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** the seed account as the server now has it (its login answer) */
    private String serverLogin() {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(server.url() + "/servlet/obd/login?name=" + PHONE
                    + "&password=" + PASSWORD_MD5).openConnection();
            try (InputStream in = c.getInputStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
