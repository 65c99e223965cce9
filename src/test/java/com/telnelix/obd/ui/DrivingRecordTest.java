package com.telnelix.obd.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.common.storage.prefs.LocalDataStore;
import com.telnelix.obd.AppTest;
import com.telnelix.obd.android.MainActivity;
import com.telnelix.obd.android.R;
import com.telnelix.obd.utils.DialogUtils;
import com.telnelix.obd.ui.activity.RecordBigImgActivity;
import com.telnelix.obd.utils.FileNameUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

/** A18: the T-box recorder opened from the Home tile "远程控制": media list, remote commands, download, settings. */
public class DrivingRecordTest extends AppTest {

    private String cookie;

    @Before
    public void freshTabs() {
        // Main's tab views and the loading dialog are static: ones of an earlier test's activity must not be reused
        Main.viewCache.clear();
        DialogUtils.dismissAll();
    }

    @Test
    public void recorderListsTheServersMediaAndCounts() throws IOException {
        bindTerminal("100000000001");
        api("/tbox/downCmd?cmdType=01");
        api("/tbox/downCmd?cmdType=02");
        DrivingRecord record = openRecorder();

        ListView list = record.recordList;
        await("the media list arrives", () -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        assertEquals("1", record.photoNumText.getText().toString());
        assertEquals("1", record.videoNumText.getText().toString());
        View newest = row(list, 0);
        assertEquals(View.VISIBLE, newest.findViewById(R.id.iv_vedio_play).getVisibility());
        assertEquals(record.mediaItems.get(0).getCreateTime(),
                ((TextView) newest.findViewById(R.id.tv_record_time)).getText().toString());
    }

    @Test
    public void remotePhotoCommandReachesTheTerminal() throws IOException {
        bindTerminal("100000000001");
        DrivingRecord record = openRecorder();
        await("the (empty) media list arrives", () -> record.recordAdapter != null && !isLoading(record));

        record.getView().findViewById(R.id.ll_remote_photo).performClick();
        await("the tip dialog shows", () -> record.tipDialog != null && record.tipDialog.isShowing());
        assertEquals("收到照片后会第一时间通知你!",
                ((TextView) record.tipDialog.findViewById(R.id.tv_text)).getText().toString());
        String media = api("/tbox/getMediaList");
        assertTrue(media, media.contains("\"imageCount\":\"1\""));
    }

    @Test
    public void pullToRefreshShowsNewMediaAndPullUpLoadsTheNextPage() throws IOException {
        bindTerminal("100000000001");
        for (int i = 0; i < 6; i++) {
            api("/tbox/downCmd?cmdType=01");
        }
        DrivingRecord record = openRecorder();
        await("the first page arrives", () -> record.mediaItems.size() == 5);

        ListView list = record.recordList;
        list.setSelection(list.getCount() - 1);
        await("the list is scrolled to its end", () -> list.getChildCount() > 0 && !list.canScrollVertically(1));
        pull(record, 1);
        await("the next page is appended", () -> record.mediaItems.size() == 6);
        assertEquals(2, record.pageNum);

        api("/tbox/downCmd?cmdType=02");
        list.setSelection(0);
        await("the list is scrolled to its top", () -> !list.canScrollVertically(-1));
        pull(record, -1);
        await("a refresh starts again at page 1 with the new video",
                () -> record.pageNum == 1 && "1".equals(record.videoNumText.getText().toString()));
        assertEquals(5, record.mediaItems.size());
        assertEquals("2", record.mediaItems.get(0).getMediaType());
    }

    @Test
    public void downloadIconFetchesThePhotoThroughTheDownloadEngine() throws IOException {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        bindTerminal("100000000001");
        api("/tbox/downCmd?cmdType=01");
        DrivingRecord record = openRecorder();
        await("the media list arrives", () -> record.mediaItems.size() == 1);
        View row = row(record.recordList, 0);

        row.findViewById(R.id.iv_download_icon).performClick();
        TextView finish = (TextView) row.findViewById(R.id.tv_download_finish);
        await("the row shows the download finished", () -> "已下载".equals(finish.getText().toString()));
        String url = record.mediaItems.get(0).getImageUrl();
        File saved = new File(LocalDataStore.getString(RuntimeEnvironment.getApplication(), "recorder_path",
                FileNameUtils.getFileName(url), ""));
        assertTrue(saved.exists());
        assertEquals(fetch(url).length, saved.length());
    }

    @Test
    public void photoTapOpensTheFullScreenImage() throws IOException {
        bindTerminal("100000000001");
        api("/tbox/downCmd?cmdType=01");
        DrivingRecord record = openRecorder();
        await("the media list arrives", () -> record.mediaItems.size() == 1);

        row(record.recordList, 0).findViewById(R.id.iv_record_photo).performClick();
        Intent next = shadowOf(record.getMActivity()).getNextStartedActivity();
        assertEquals(RecordBigImgActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(record.mediaItems.get(0).getImageUrl(), next.getStringExtra("img_url"));
    }

    @Test
    public void settingsShowTheTerminalsValuesAndSubmitChanges() throws IOException {
        bindTerminal("100000000001");
        DrivingRecord record = openRecorder();
        MainActivity main = record.getMActivity();
        await("the (empty) media list arrives", () -> record.recordAdapter != null && !isLoading(record));

        record.getView().findViewById(R.id.right_btn).performClick();
        await("the settings page shows", () -> screen(main) instanceof DrivingRecordSetting);
        DrivingRecordSetting setting = (DrivingRecordSetting) screen(main);
        RadioGroup security = setting.securityGroup;
        await("the terminal's values arrive", () -> security.getCheckedRadioButtonId() == R.id.rb_security_low);
        assertEquals("车辆已熄火", setting.statusDescText.getText().toString());

        security.check(R.id.rb_security_high);
        setting.getView().findViewById(R.id.btn_submit).performClick();
        await("the terminal takes the new level", () -> apiQuietly("/obd/remoteControlQuery").contains("\"stealLevelValue\":\"3\""));
    }

    @Test
    public void withoutATerminalOnlyTheBindDialogShows() {
        DrivingRecord record = openRecorder();
        assertEquals("此功能需要绑定设备", dialogMessage());
        assertEquals(null, record.recordAdapter);
    }

    @Test
    public void aBoxWithoutRecorderIsNotSupported() throws IOException {
        bindTerminal("200000000001");
        DrivingRecord record = openRecorder();
        await("the not-supported dialog shows", () -> "当前设备不支持".equals(dialogMessage()));
        assertEquals(null, record.recordAdapter);
    }

    // ---------------------------------------------------------------- helpers

    /** logs in, starts Main and taps the Home tile "远程控制" */
    private DrivingRecord openRecorder() {
        rememberLogin();
        MainActivity main = launch();
        await("the main tabs show", () -> screen(main) instanceof Main);
        RecyclerView tiles = (RecyclerView) main.findViewById(R.id.lv_list);
        await("the tiles show", () -> tile(tiles, "远程控制") != null);
        tile(tiles, "远程控制").performClick();
        await("the recorder shows", () -> screen(main) instanceof DrivingRecord);
        return (DrivingRecord) screen(main);
    }

    private static View tile(RecyclerView tiles, String title) {
        for (int i = 0; i < tiles.getChildCount(); i++) {
            TextView text = (TextView) tiles.getChildAt(i).findViewById(R.id.tv_title);
            if (text != null && title.contentEquals(text.getText())) {
                return tiles.getChildAt(i);
            }
        }
        return null;
    }

    private static boolean isLoading(DrivingRecord record) {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() && d != record.tipDialog;
    }

    private static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    private static String dialogMessage() {
        Dialog d = ShadowDialog.getLatestDialog();
        View message = d == null ? null : d.findViewById(R.id.common_alertdialog_message_tv);
        return message == null ? null : ((TextView) message).getText().toString();
    }

    /** drags the pull-to-refresh layout as a finger would: -1 pulls down (refresh), 1 pulls up (load more) */
    private static void pull(DrivingRecord record, int direction) {
        View layout = record.refreshView;
        float from = 400;
        float to = from - direction * 600;
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, from, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, (from + to) / 2, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 100, to, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, 100, to, 0));
    }

    /** the seed account binds a terminal through the server's own binding flow (the app's bind screen is another area) */
    private void bindTerminal(String guid) throws IOException {
        api("/obd/login?name=" + PHONE + "&password=" + PASSWORD_MD5);
        api("/obd/binding?guid=" + guid + "&code=1001");
        api("/obd/userStatus");
        api("/obd/userStatus");
    }

    private String api(String path) throws IOException {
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
    }

    private String apiQuietly(String path) {
        try {
            return api(path);
        } catch (IOException e) {
            return "";
        }
    }

    private static byte[] fetch(String url) throws IOException {
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        }
    }
}
