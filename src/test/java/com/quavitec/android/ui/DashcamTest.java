package com.quavitec.android.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.os.Environment;
import android.os.FileObserver;
import android.os.Looper;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.common.storage.prefs.LocalDataStore;
import com.quavitec.android.R;
import com.quavitec.android.util.FileUtil;
import com.telnelix.obd.AppTest;
import com.telnelix.obd.android.MainActivity;
import com.telnelix.obd.ui.Main;
import com.telnelix.obd.utils.DialogUtils;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowCamcorderProfile;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * A19 and A20: the phone dashcam opened from the Discover tab "旅途路书": recording (the camera is a device that
 * is not here, so the screen's refusal), settings, file manager, photo list, and the share composer.
 */
public class DashcamTest extends AppTest {

    private DrivingRecordActivity recorder;

    @Before
    public void openRecorder() {
        // Main's tab views and the loading dialog are static: ones of an earlier test's activity must not be reused
        Main.viewCache.clear();
        DialogUtils.dismissAll();
        rememberLogin();
        MainActivity main = launch();
        await("the main tabs show", () -> screen(main) instanceof Main);
        main.findViewById(com.telnelix.obd.android.R.id.travel_rd_btn).performClick();
        GridView grid = (GridView) main.findViewById(com.telnelix.obd.android.R.id.gridView);
        await("the discover grid shows", () -> item(grid, "旅途路书") >= 0);
        int position = item(grid, "旅途路书");
        grid.performItemClick(grid.getChildAt(position), position, position);
        recorder = (DrivingRecordActivity) next(main, DrivingRecordActivity.class);
    }

    @Test
    public void recordingAndPhotoAreRefusedWithoutACamera() {
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, recorder.getRequestedOrientation());
        assertTrue((recorder.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);

        recorder.findViewById(R.id.recorder_switch).performClick();
        assertEquals("需要打开摄像头相关权限才能使用该功能", ShadowToast.getTextOfLatestToast());
        assertFalse(recorder.recording);
        ShadowToast.reset();
        recorder.findViewById(R.id.capture_picture).performClick();
        assertEquals("需要打开摄像头相关权限才能使用该功能", ShadowToast.getTextOfLatestToast());
    }

    /** with a camera here (surface created as the system does), the record button starts recording */
    private void startRecordingWithACamera() {
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1 << 20, 1 << 20, 1 << 20);
        ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
        ShadowCamcorderProfile.addProfile(0, CamcorderProfile.QUALITY_720P, ShadowCamcorderProfile.createProfile(
                300, CamcorderProfile.QUALITY_720P, 2, 2, 1000000, 30, 1280, 720, 3, 96000, 44100, 1));
        recorder.surfaceCreated(((SurfaceView) recorder.findViewById(R.id.surfaceview)).getHolder());
        recorder.findViewById(R.id.recorder_switch).performClick();
        assertTrue(recorder.recording);
    }

    /** a photo while recording goes on recording */
    @Test
    public void aPhotoWhileRecordingGoesOnRecording() {
        startRecordingWithACamera();
        Object segment = recorder.fileObserver;

        recorder.findViewById(R.id.capture_picture).performClick();
        File photo = new File(FileUtil.getImageDir(recorder), recorder.pictureName);
        await("the photo is written", () -> photo.length() > 0);
        // the photo thread ends by telling the screen (here MediaStore.insertImage throws before it does)
        recorder.handler.sendEmptyMessage(100);
        await("the capture window ends", () -> !recorder.takingPicture);
        assertTrue(recorder.recording);
        assertNotEquals(segment, recorder.fileObserver);
    }

    /** the recorder's info event (here the length limit) ends the recording */
    @Test
    public void theRecordersInfoEventEndsTheRecording() {
        startRecordingWithACamera();
        MediaRecorder mediaRecorder = ReflectionHelpers.getField(recorder, "mediaRecorder");
        ShadowMediaRecorder shadow = Shadow.extract(mediaRecorder);
        shadow.getInfoListener().onInfo(mediaRecorder, MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED, 0);
        assertFalse(recorder.recording);
        assertEquals("录像已保存", ShadowToast.getTextOfLatestToast());
        ImageView button = (ImageView) recorder.findViewById(R.id.recorder_switch);
        assertEquals(R.drawable.recorder_start, shadowOf(button.getDrawable()).getCreatedFromResId());
    }

    /** a recorder that fails to start (here the camera has no recording profile) is told and released, and the next start records */
    @Test
    public void aFailedStartIsToldAndTheNextStartRecords() {
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1 << 20, 1 << 20, 1 << 20);
        ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
        recorder.surfaceCreated(((SurfaceView) recorder.findViewById(R.id.surfaceview)).getHolder());
        recorder.findViewById(R.id.recorder_switch).performClick();
        assertFalse(recorder.recording);
        assertEquals(recorder.getString(R.string.record_error), ShadowToast.getTextOfLatestToast());
        assertEquals(null, ReflectionHelpers.getField(recorder, "mediaRecorder"));

        startRecordingWithACamera();
    }

    /** a write to the segment being recorded (reported on the watch's own thread, with no path) prunes older drives only */
    @Test
    public void pruningKeepsTheSegmentBeingRecorded() throws IOException {
        startRecordingWithACamera();
        recorder.fileObserver.stopWatching();
        File segment = new File((String) ReflectionHelpers.getField(recorder, "recordFilePath"));
        Files.write(segment.toPath(), new byte[] {1});
        File olderDrive = new File(FileUtil.getVideoDir(recorder), "1700000000000");
        assertTrue(olderDrive.mkdirs());
        Files.write(new File(olderDrive, "1700000000000.mp4").toPath(), new byte[] {1});
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1 << 20, 0, 0);

        ThreadGroup watch = new ThreadGroup("watch");
        new Thread(watch, () -> recorder.fileObserver.onEvent(FileObserver.MODIFY, null)).start();
        await("the pruning ends", () -> watch.activeCount() == 0);
        assertFalse(olderDrive.exists());
        assertTrue(segment.exists());
    }

    /** the photo chooser of the share composer lists the photos newest first */
    @Test
    public void theShareComposersPhotoChoiceIsNewestFirst() throws IOException {
        File photos = FileUtil.getImageDir(RuntimeEnvironment.getApplication());
        for (String name : new String[] {"999999999999.jpg", "1700000000000.jpg", "1000000000000.jpg"}) {
            Files.write(new File(photos, name).toPath(), new byte[] {1});
        }
        ShareActivity share = openShare();
        share.findViewById(R.id.btn_add_picture).performClick();
        ChooseImageListActivity choose = (ChooseImageListActivity) next(share, ChooseImageListActivity.class);
        assertEquals(Arrays.asList("1700000000000.jpg", "1000000000000.jpg", "999999999999.jpg"), choose.imagePaths);
    }

    /** a drive's segments play in the order they were recorded */
    @Test
    public void theRecordPlayerPlaysADrivesSegmentsInOrder() throws IOException {
        File drive = new File(FileUtil.getVideoDir(RuntimeEnvironment.getApplication()), "1700000000000");
        assertTrue(drive.mkdirs());
        List<String> segments = new ArrayList<String>();
        for (int i = 0; i < 5; i++) {
            File segment = new File(drive, (1700000000000L + i * 300000) + ".mp4");
            Files.write(segment.toPath(), new byte[] {1});
            segments.add(segment.getPath());
        }
        FileManagerActivity manager = openFileManager();
        manager.findViewById(R.id.rl_record_num).performClick();
        RecordListActivity list = (RecordListActivity) next(manager, RecordListActivity.class);
        ListView rows = (ListView) list.findViewById(R.id.lv_record);
        rows.performItemClick(rows.getAdapter().getView(0, null, rows), 0, 0);
        RecordPlayer player = (RecordPlayer) next(list, RecordPlayer.class);
        player.surfaceCreated(((SurfaceView) player.findViewById(R.id.surface)).getHolder());
        assertEquals(segments, player.videoPaths);
    }

    @Test
    public void settingsKeepTheQualityLevel() {
        recorder.findViewById(R.id.recorder_setting).performClick();
        Settings settings = (Settings) next(recorder, Settings.class);
        assertTrue(((RadioButton) settings.findViewById(R.id.rb_level_gao)).isChecked());

        ((RadioButton) settings.findViewById(R.id.rb_level_zhong)).performClick();
        assertEquals("1", LocalDataStore.getString(settings, "local_data", "record_level"));
    }

    @Test
    public void fileManagerCountsAndThePhotoListDeletesTheChosenPhoto() throws IOException {
        File photos = FileUtil.getImageDir(RuntimeEnvironment.getApplication());
        Files.write(new File(photos, "1700000000000.jpg").toPath(), new byte[] {1});
        Files.write(new File(photos, "1700000001000.jpg").toPath(), new byte[] {2});
        assertTrue(new File(FileUtil.getVideoDir(RuntimeEnvironment.getApplication()), "1700000000000").mkdirs());

        FileManagerActivity manager = openFileManager();
        assertEquals("1", ((TextView) manager.findViewById(R.id.tv_record_num)).getText().toString());
        assertEquals("2", ((TextView) manager.findViewById(R.id.tv_image_num)).getText().toString());

        ImageListActivity list = openPhotoList(manager);
        ListView rows = (ListView) list.findViewById(R.id.lv_record);
        assertEquals(2, rows.getAdapter().getCount());
        list.findViewById(R.id.tv_edit).performClick();
        assertTrue(list.findViewById(R.id.right_btn).isShown());
        assertEquals("取消", ((TextView) list.findViewById(R.id.right_btn)).getText().toString());
        // newest first: row 0 is the later photo
        rows.performItemClick(rows.getAdapter().getView(0, null, rows), 0, 0);
        list.findViewById(R.id.tv_delete).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("是否删除已选中的文件?", shadowOf(confirm).getMessage().toString());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(new File(photos, "1700000001000.jpg").exists());
        assertTrue(new File(photos, "1700000000000.jpg").exists());
        assertEquals(1, rows.getAdapter().getCount());
    }

    @Test
    public void deletingWithNothingChosenAsksForAChoice() throws IOException {
        Files.write(new File(FileUtil.getImageDir(RuntimeEnvironment.getApplication()), "1700000000000.jpg").toPath(),
                new byte[] {1});
        ImageListActivity list = openPhotoList(openFileManager());
        list.findViewById(R.id.tv_edit).performClick();
        list.findViewById(R.id.tv_delete).performClick();
        assertEquals("请选择要删除的文件", ShadowToast.getTextOfLatestToast());
        assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void theComposedShareIsSavedToThePhone() {
        ShareActivity share = openShare();
        String title = ((TextView) share.findViewById(R.id.et_title)).getText().toString();
        assertFalse(title.isEmpty());
        assertEquals(title.length() + "/15", ((TextView) share.findViewById(R.id.tv_title_word)).getText().toString());

        share.findViewById(R.id.ib_save2phone).performClick();
        File camera = new File(FileUtil.getDcimCameraPath(share));
        await("the saved place is told", () -> ShadowToast.showedToast("图片已保存至" + camera + "文件夹"));
        await("the composed image is in the phone's album", () -> camera.listFiles().length == 1 && camera.listFiles()[0].length() > 0);
    }

    @Test
    public void sharingToWeChatWithoutTheAppIsRefused() {
        ShareActivity share = openShare();
        share.findViewById(R.id.ll_weixin).performClick();
        await("the missing WeChat is told", () -> "你还没有安装微信哦~".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** the sina share screen, recreated as on a rotation, draws no recycled image */
    @Test
    public void theSinaShareScreenSurvivesARotation() {
        ShareActivity share = openShare();
        share.findViewById(R.id.ll_sina).performClick();
        await("the sina screen is started", () -> shadowOf(share).peekNextStartedActivity() != null);
        ActivityController<ShareSinaDetail> sina =
                Robolectric.buildActivity(ShareSinaDetail.class, shadowOf(share).getNextStartedActivity()).setup();
        sina.recreate();
        Drawable image = ((ImageView) sina.get().findViewById(R.id.imv_maker)).getDrawable();
        assertFalse(image instanceof BitmapDrawable && ((BitmapDrawable) image).getBitmap().isRecycled());
    }

    // ---------------------------------------------------------------- helpers

    private FileManagerActivity openFileManager() {
        recorder.findViewById(R.id.recorder_filemanager).performClick();
        return (FileManagerActivity) next(recorder, FileManagerActivity.class);
    }

    private static ImageListActivity openPhotoList(FileManagerActivity manager) {
        manager.findViewById(R.id.rl_image_num).performClick();
        return (ImageListActivity) next(manager, ImageListActivity.class);
    }

    private ShareActivity openShare() {
        ImageListActivity list = openPhotoList(openFileManager());
        list.findViewById(R.id.tv_share).performClick();
        return (ShareActivity) next(list, ShareActivity.class);
    }

    /** the activity that `from` started, of this class, brought up as the system would */
    private static Activity next(Activity from, Class<? extends Activity> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotEquals(null, intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static int item(GridView grid, String name) {
        for (int i = 0; i < grid.getChildCount(); i++) {
            TextView text = (TextView) grid.getChildAt(i).findViewById(com.telnelix.obd.android.R.id.tv_item_name);
            if (text != null && name.contentEquals(text.getText())) {
                return i;
            }
        }
        return -1;
    }
}
