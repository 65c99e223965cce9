/*
 * Runs a full-screen landscape dash-camera screen with a live preview, a button that starts and
 * stops video recording, a button that takes a JPEG still, and buttons that open the file manager
 * and settings. The camera is opened when the preview surface is created and released in onPause.
 * Recording unlocks the camera and hands it to MediaRecorder, and stopping reverses that. Each
 * session writes timestamped files of at most five minutes into its own directory under the video
 * root. File events and each stop start a throttled background storage check that can prune old
 * videos against the size limit chosen in settings, and each still's location is saved under the
 * picture's name.
 */
package com.quavitec.android.ui;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.ImageFormat;
import android.graphics.PixelFormat;
import android.hardware.Camera;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.media.AudioManager;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.media.ToneGenerator;
import android.os.Bundle;
import android.os.FileObserver;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.OrientationEventListener;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.quavitec.android.R;
import com.quavitec.android.util.FileUtil;
import com.common.storage.prefs.LocalDataStore;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class DrivingRecordActivity extends BaseActivity implements
        SurfaceHolder.Callback, View.OnClickListener {

    static final String TAG = DrivingRecordActivity.class.getSimpleName();

    private SurfaceView surfaceView;
    private SurfaceHolder surfaceHolder;
    private MediaRecorder mediaRecorder;
    Camera camera;
    private ImageView captureButton;
    private ImageView switchButton;
    private ImageView fileManagerButton;
    private ImageView settingButton;
    private Chronometer chronometer;
    RelativeLayout titleLayout;
    int pendingCount = 0;

    /**
     * Volatile so that threads other than the UI thread, such as the FileObserver thread, see the
     * latest value. It stays true while a picture is taken, which lets restartPreview resume
     * recording afterwards.
     */
    volatile boolean recording = false;
    /**
     * Set just before takePicture, so a second tap while it is set starts no new capture.
     */
    boolean takingPicture;
    /**
     * Quality tier read in onResume; "0", "1" and "2" select the profile chains in startRecording.
     */
    private String recordLevel;
    /**
     * Size-limit choice read in onResume and mapped onto maxRecordSizeMb.
     */
    private String recordSize;
    /**
     * Directory of the current session. It is created on the first start and reused by restarts,
     * such as the one after a picture, so one session's files share a folder. finishRecording
     * clears it, so the next session gets a new folder.
     */
    private String recordDir = null;
    /**
     * Last file handed to MediaRecorder. It is set only after start succeeds. deleteOldVideos
     * spares it, and stopRecorder deletes it if stop fails.
     */
    private String recordFilePath = null;
    RecordFileObserver fileObserver = null;
    private PictureHolder pictureCallback = new PictureHolder();
    /**
     * Time of the last storage check in ms; 0 means none has run yet. onRecordFileEvent uses it to
     * space checks at least 20 s apart.
     */
    private long lastDeleteTime = 0L;
    private static final int REQUEST_CODE = 100;

    private String cameraErrorMessage = "需要打开摄像头相关权限才能使用该功能";
    /**
     * Coordinates of the last fix found by updateLocation.
     */
    double latitude;
    double longitude;
    /**
     * Name created for the current still; updateLocation uses it as the key for the saved
     * coordinates.
     */
    String pictureName = "";
    Handler handler = new DrivingRecordHandler(this);

    private Camera.ShutterCallback shutterCallback = new ShutterSoundCallback(this);

    ToneGenerator toneGenerator;
    private OrientationEventListener mOrientationListener;
    // 拍照时的旋转角度,由方向监听更新
    int orientation;
    private LocationManager locationManager;
    private String locationProvider;
    LocationListener locationListener = new DrivingRecordLocationListener(this);
    // 录像目录的大小上限(MB),-1 表示不限制
    static int maxRecordSizeMb = 500;

    /**
     * Called when the activity is first created.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before initViews calls setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Landscape is forced so that the "landscape" camera parameter and the preview sizes match
        // the screen.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        initViews();
        showLeftButton();
        showTitle("行车记录仪");
        // Posts a HideViewRunnable to run 2 s after creation.
        handler.postDelayed(new HideViewRunnable(this), 2000L);
    }

    private void initViews() {
        setContentView(R.layout.camera_record_activity_layout);
        titleLayout = (RelativeLayout) findViewById(R.id.cstm_title_record);
        surfaceView = (SurfaceView) findViewById(R.id.surfaceview);
        chronometer = (Chronometer) findViewById(R.id.recorder_chronometer);
        captureButton = (ImageView) findViewById(R.id.capture_picture);
        switchButton = (ImageView) findViewById(R.id.recorder_switch);
        fileManagerButton = (ImageView) findViewById(R.id.recorder_filemanager);
        settingButton = (ImageView) findViewById(R.id.recorder_setting);
        captureButton.setOnClickListener(this);
        switchButton.setOnClickListener(this);
        fileManagerButton.setOnClickListener(this);
        settingButton.setOnClickListener(this);
        chronometer.setVisibility(View.GONE);
        chronometer.setOnChronometerTickListener(new ChronometerTickListener(
                this));
        // The camera is opened only when surfaceCreated fires, so camera stays null until the
        // surface exists.
        surfaceView.getHolder().addCallback(this);
        surfaceView.setOnClickListener(new FocusClickListener(this));
    }

    // 供辅助类调用私有方法
    static void showElapsedTime(DrivingRecordActivity activity, long elapsedTime) {
        activity.showElapsedTime(elapsedTime);
    }

    /**
     * Formats elapsed ms as HH:MM:SS, where minute and second are what remain after whole hours
     * and minutes are taken out. For example, 3725000 ms gives hour 1, minute 62 - 60 = 2 and
     * second 3725 - 3600 - 120 = 5, which prints "01:02:05". Hours of 100 or more print with three
     * digits.
     */
    private void showElapsedTime(long elapsedTime) {
        long hour = elapsedTime / 3600000;
        long minute = elapsedTime / 60000 - 0 * 24 - hour * 60;
        long second = elapsedTime / 1000 - 0 * 24 * 60 * 60 - hour * 60 * 60 - minute * 60;
        String time = "";
        time = hour < 10 ? time + "0" + hour : time + hour;
        time = time + ":";
        time = minute < 10 ? time + "0" + minute : time + minute;
        time = time + ":";
        time = second < 10 ? time + "0" + second : time + second;
        chronometer.setText(time);
    }

    /**
     * Throttles storage checks from file events. The first event always starts one. Later events
     * start one only if more than 20000 ms have passed since the last, so events at 5 s and 21 s
     * after a check at 0 s skip the first and run the second.
     */
    private void onRecordFileEvent(String filePath) {
        if (lastDeleteTime == 0) {
            lastDeleteTime = System.currentTimeMillis();
            startDeletingVideos(filePath);
        } else {
            long interval = System.currentTimeMillis() - lastDeleteTime;
            if (interval > 20000)// 20s
            {
                lastDeleteTime = System.currentTimeMillis();
                startDeletingVideos(filePath);
            }
        }
    }

    /**
     * Starts a fresh thread for each call, handing it the path that must be kept, so the directory
     * scan stays off the caller's thread. Threads are neither reused nor joined.
     */
    private void startDeletingVideos(final String filePath) {
        Log.d(TAG, "deleteFileIfMemoryLow");
        Thread thread = new Thread(new StorageCheckRunnable(this, filePath));
        thread.start();
    }

    /**
     * Prunes recordings until the space rules hold again. Session directories are sorted with
     * FileNumberComparator and walked from the end of the list. Within each directory, files are
     * sorted with FileBaseNameComparator and also walked from the end. After each deletion the
     * limits are rechecked: the sweep continues while the video root is at or over the limit or
     * free space is at most 100 MB, and it returns as soon as neither holds.
     */
    final void deleteOldVideos(String filePath) {
        Log.d(TAG, "delete video start");
        File root = FileUtil.getVideoDir(getApplicationContext());
        File[] dirs = root.listFiles();
        List<File> dirList = Arrays.asList(dirs);
        Collections.sort(dirList, new FileNumberComparator(this));
        for (int i = dirList.size() - 1; i >= 0; --i) {
            File dir = dirList.get(i);
            // A directory that is already empty is removed and nothing in it is checked.
            if (dir.list().length == 0) {
                Log.d(TAG, "delete video delete dir: " + dir.getPath());
                dir.delete();
            } else {
                File[] videos = dir.listFiles();
                List<File> videoList = Arrays.asList(videos);
                int size = videoList.size();
                Collections.sort(videoList, new FileBaseNameComparator(this));
                for (int j = size - 1; j >= 0; --j) {
                    File video = videoList.get(j);
                    // The file still being written, passed in as filePath, is never deleted.
                    if (!video.getPath().equals(filePath)) {
                        Log.d(TAG, "delete video file: " + video.getPath());
                        video.delete();
                        // A directory emptied by this deletion is removed unless it is the current
                        // session's recordDir, which must stay for the next file.
                        if (dir.list().length == 0 && !dir.getPath().equals(recordDir)) {
                            Log.d(TAG, "delete video dir: " + dir.getPath());
                            dir.delete();
                        }
                        boolean needDelete = false;
                        if (maxRecordSizeMb > -1) {
                            long dirSize = FileUtil.getDirSizeKb(FileUtil.getVideoDir(getApplicationContext()));
                            // The MB limit is compared in KB. For example, 500 MB gives 512000 KB,
                            // and the free-space floor is 100 * 1024 = 102400 KB. With the limit
                            // at -1, only free space counts.
                            if (dirSize >= maxRecordSizeMb * 1024 || FileUtil.getExternalFreeSpaceKb() <= 100 * 1024) {
                                needDelete = true;
                            }
                        } else if (FileUtil.getExternalFreeSpaceKb() <= 100 * 1024) {
                            needDelete = true;
                        }
                        if (needDelete) {
                            // Keeps deleting within this directory, and then in the next one,
                            // until the limits are met.
                            continue;
                        } else {
                            return;
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds a new listener on every resume; onPause disables it.
     */
    private final void enableOrientationListener() {
        mOrientationListener = new DrivingRecordOrientationListener(
                this, this);
        mOrientationListener.enable();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 监听屏幕方向
        enableOrientationListener();
        // Settings are read on every resume, so changes made in the Settings screen apply on
        // return. Defaults are level "0" and size "3", which means no size limit.
        recordLevel = LocalDataStore.getString(DrivingRecordActivity.this,
                "local_data", "record_level", "0");
        recordSize = LocalDataStore.getString(this, "local_data", "record_size", "3");
        // "0", "1" and "2" map to 500, 1000 and 2000 MB, and "3" to -1, where only free space is
        // checked. Any other value keeps the previous limit.
        if ("0".equals(recordSize)) {
            maxRecordSizeMb = 500;
        } else if ("1".equals(recordSize)) {
            maxRecordSizeMb = 1000;
        } else if ("2".equals(recordSize)) {
            maxRecordSizeMb = 2000;
        } else if ("3".equals(recordSize)) {
            maxRecordSizeMb = -1;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.capture_picture:
                try {
                    // The name is made before the capture so that updateLocation stores the
                    // coordinates under the same key.
                    pictureName = FileUtil.createTimestampJpgName();
                    capturePicture();
                    updateLocation();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.recorder_switch:
                toggleRecording();
                break;
            case R.id.recorder_filemanager:
                openFileManager();
                break;
            case R.id.recorder_setting:
                openSettings();
                break;
        }
    }

    private void capturePicture() throws IOException {
        // 如果正在录像，那么先停止录像
        if (recording) {
            // Takes the camera back from MediaRecorder before the recorder is torn down, so
            // takePicture can use it. recording stays true, so restartPreview can resume.
            camera.lock();
            stopRecorder();
        }
        if (!takingPicture) {
            // 如果不能打开摄像头
            if (camera == null) {
                Toast.makeText(DrivingRecordActivity.this, cameraErrorMessage,
                        Toast.LENGTH_SHORT).show();
            } else {
                takingPicture = true;
                camera.takePicture(shutterCallback, null, pictureCallback);
            }
        }
    }

    private void toggleRecording() {
        if (!recording) {
            startRecording();
        } else {
            endRecording(true);
        }
    }

    /**
     * With true, requests transient music-stream focus with no listener, so other players pause
     * while recording. With false, abandons it. Returns whether the request was granted.
     */
    private boolean pauseMusic(boolean bMute) {
        AudioManager mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        int result;
        boolean bRet = true;
        if (bMute) {
            result = mAudioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
            bRet = result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
        } else {
            result = mAudioManager.abandonAudioFocus(null);
            bRet = result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
        }
        Log.d("ANDROID_LAB", "pauseMusic bMute=" + bMute + " result=" + bRet);
        return bRet;
    }

    /**
     * Calls must follow MediaRecorder's order: unlock and setCamera, the sources, setProfile, the
     * output file, prepare, then start. Any exception in that chain releases the recorder and
     * relocks the camera.
     */
    final void startRecording() {
        // 如果不能打开摄像头
        if (camera == null) {
            Toast.makeText(DrivingRecordActivity.this, cameraErrorMessage,
                    Toast.LENGTH_SHORT).show();
        } else {
            pauseMusic(true);
            final long remainingSpace = FileUtil.getExternalFreeSpaceKb();
            // Refuses to start when free space is under 100 * 1024 KB, the same floor
            // deleteOldVideos works to keep.
            if (remainingSpace < 100 * 1024) {
                Toast.makeText(getApplicationContext(),
                        getString(R.string.low_sdcard_storage),
                        Toast.LENGTH_SHORT).show();
            } else {
                // A recorder left over from an earlier attempt is reused; stopRecorder and the
                // catch block set it to null.
                if (mediaRecorder == null) {
                    mediaRecorder = new MediaRecorder();
                }
                try {
                    camera.unlock();
                    mediaRecorder.setCamera(camera);
                    mediaRecorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);// 设置音频源
                    mediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);// 设置视频源
                    File root = FileUtil.getVideoDir(getApplicationContext());
                    if (root == null) {
                        Log.d(TAG, "startRecorder root is null");
                        Toast.makeText(getApplicationContext(),
                                getString(R.string.record_error),
                                Toast.LENGTH_SHORT).show();
                    } else {
                        mediaRecorder.setOnErrorListener(new RecorderErrorListener(this));
                        mediaRecorder.setOnInfoListener(new RecorderInfoListener(this));
                        // Profiles are probed for camera id 0 from the best choice down. Level "0"
                        // tries 720P, then 1080P, then HIGH. Level "1" tries 480P, QVGA, CIF,
                        // QCIF, then LOW. Level "2" tries CIF, QVGA, QCIF, then LOW. Any other
                        // level sets no profile.
                        if ("0".equals(recordLevel)) {
                            if (CamcorderProfile.hasProfile(0, CamcorderProfile.QUALITY_720P)) { // 如果有720P
                                mediaRecorder.setProfile(CamcorderProfile
                                        .get(CamcorderProfile.QUALITY_720P));
                            } else if (CamcorderProfile.hasProfile(0, CamcorderProfile.QUALITY_1080P)) { // 如果有1080P
                                mediaRecorder.setProfile(CamcorderProfile
                                        .get(CamcorderProfile.QUALITY_1080P));
                            } else {
                                mediaRecorder.setProfile(CamcorderProfile
                                        .get(CamcorderProfile.QUALITY_HIGH));
                            }
                        } else if ("1".equals(recordLevel)) {
                            if (CamcorderProfile.hasProfile(0, CamcorderProfile.QUALITY_480P)) { // 如果有480P
                                mediaRecorder.setProfile(CamcorderProfile
                                        .get(CamcorderProfile.QUALITY_480P));
                            } else if (CamcorderProfile.hasProfile(0, CamcorderProfile.QUALITY_QVGA)) { // 如果有QVGA
                                mediaRecorder.setProfile(CamcorderProfile
                                        .get(CamcorderProfile.QUALITY_QVGA));
                            } else if (CamcorderProfile.hasProfile(0, CamcorderProfile.QUALITY_CIF)) { // 如果有CIF
                                mediaRecorder.setProfile(CamcorderProfile
                                        .get(CamcorderProfile.QUALITY_CIF));
                            } else if (CamcorderProfile.hasProfile(0, CamcorderProfile.QUALITY_QCIF)) { // 如果有QCIF
                                mediaRecorder.setProfile(CamcorderProfile
                                        .get(CamcorderProfile.QUALITY_QCIF));
                            } else {
                                mediaRecorder.setProfile(CamcorderProfile
                                        .get(CamcorderProfile.QUALITY_LOW));
                            }
                        } else if ("2".equals(recordLevel)) {
                            if (CamcorderProfile.hasProfile(0, CamcorderProfile.QUALITY_CIF)) { // 如果有CIF
                                mediaRecorder.setProfile(CamcorderProfile
                                        .get(CamcorderProfile.QUALITY_CIF));
                            } else if (CamcorderProfile.hasProfile(0, CamcorderProfile.QUALITY_QVGA)) { // 如果有QVGA
                                mediaRecorder.setProfile(CamcorderProfile
                                        .get(CamcorderProfile.QUALITY_QVGA));
                            } else if (CamcorderProfile.hasProfile(0, CamcorderProfile.QUALITY_QCIF)) { // 如果有QCIF
                                mediaRecorder.setProfile(CamcorderProfile
                                        .get(CamcorderProfile.QUALITY_QCIF));
                            } else {
                                mediaRecorder.setProfile(CamcorderProfile
                                        .get(CamcorderProfile.QUALITY_LOW));
                            }
                        }

                        mediaRecorder.setPreviewDisplay(surfaceHolder
                                .getSurface());
                        // 设置最大录制时长
                        mediaRecorder.setMaxDuration(300000);
                        // Caps each file at 300000 ms, which is five minutes. MediaRecorder then
                        // reports that the limit was reached through the info listener set above.
                        if (root != null) {
                            // 设置文件保存目录
                            if (recordDir == null) {
                                File dir = new File(root + "/"
                                        + FileUtil.currentTimeString());
                                if (!dir.exists()) {
                                    dir.mkdir();
                                    // A second exists check detects a failed mkdir; the method
                                    // then returns without starting the recorder.
                                    if (!dir.exists()) {
                                        Log.e(TAG, "mkdir error!!");
                                        return;
                                    }
                                }
                                recordDir = dir.getPath();
                            }

                            String recordPath = recordDir + "/"
                                    + FileUtil.currentTimeString() + ".mp4";

                            mediaRecorder.setOutputFile(recordPath);
                            mediaRecorder.prepare();
                            mediaRecorder.start();
                            recordFilePath = recordPath;
                            switchButton.setImageResource(R.drawable.recorder_stop);
                            // The chronometer is reset only when a session begins, so a restart
                            // within the session keeps counting from the original start.
                            if (!recording) {
                                chronometer.setVisibility(View.VISIBLE);
                                chronometer.stop();
                                chronometer.setBase(SystemClock.elapsedRealtime());
                                chronometer.start();
                            }
                            recording = true;
                            // Watches the new file with every event type. Each write can fire an
                            // event, and the 20 s throttle in onRecordFileEvent limits the
                            // resulting checks.
                            fileObserver = new RecordFileObserver(recordPath);
                            fileObserver.startWatching();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    mediaRecorder.reset();
                    mediaRecorder.release();
                    mediaRecorder = null;
                    camera.lock();
                    Toast.makeText(getApplicationContext(),
                            getString(R.string.record_error),
                            Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    private void openFileManager() {
        Intent intent = new Intent(DrivingRecordActivity.this,
                FileManagerActivity.class);
        startActivity(intent);
    }

    private void openSettings() {
        Intent intent = new Intent(DrivingRecordActivity.this, Settings.class);
        startActivity(intent);
    }

    // 供辅助类调用私有方法
    static void openCamera(DrivingRecordActivity activity, boolean takePicture) {
        activity.openCamera(takePicture);
    }

    // 拍照后重新预览,正在录像时接着录像
    final void restartPreview(boolean takePicture) {
        openCamera(takePicture);
        if (recording) {
            startRecording();
        }
    }

    // 摄像头不可用时结束录像
    final void stopRecording() {
        endRecording(false);
    }

    // 打开摄像头,并做相应的配置
    private void openCamera(boolean takePicture) {
        try {
            if (camera == null) {
                camera = Camera.open();
                // 如果后置优先,则打开失败,然后才打开前置
                if (camera == null) {
                    camera = Camera.open(Camera.getNumberOfCameras() - 1);
                }
            }
            Camera.Parameters parameters = camera.getParameters();
            parameters.set("orientation", "landscape");
            // 获取摄像头支持的预览图片大小
            List<Camera.Size> previewSizes = parameters
                    .getSupportedPreviewSizes();
            Camera.Size previewSize = chooseOptimalSize(previewSizes,
                    surfaceView.getMeasuredWidth(),
                    surfaceView.getMeasuredHeight());
            List<Camera.Size> pictureSizes = parameters
                    .getSupportedPictureSizes();
            Camera.Size pictureSize = chooseOptimalSize(pictureSizes,
                    surfaceView.getMeasuredWidth(),
                    surfaceView.getMeasuredHeight());
            parameters.setPreviewSize(previewSize.width, previewSize.height);
            parameters.setPictureSize(pictureSize.width, pictureSize.height);
            parameters.setPictureFormat(ImageFormat.JPEG);
            camera.setParameters(parameters);
            camera.setPreviewDisplay(surfaceHolder);
            if (takePicture) {
                camera.startPreview();
                camera.autoFocus(null);
            }
        } catch (Exception e) {
            if (camera != null) {
                camera.release();
            }
            camera = null;
            Toast.makeText(DrivingRecordActivity.this, cameraErrorMessage,
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * MediaRecorder.stop throws when no valid data was recorded, such as right after start. The
     * file is then unusable and is deleted. The finally block always releases the recorder so the
     * next start builds a new one. Neither the camera lock nor recording is changed here.
     */
    final void stopRecorder() {
        // 如果媒体录制对象存在
        if (mediaRecorder != null) {
            try {
                mediaRecorder.stop();
            } catch (Exception e) {
                Log.e(TAG, "error = " + e.getMessage());
                File file = new File(recordFilePath);
                if (file.exists()) {
                    file.delete();
                }
            } finally {
                mediaRecorder.reset();// 重置状态
                mediaRecorder.release();// 释放资源
                mediaRecorder = null;
            }
        }

    }

    /**
     * The success toast appears only if a recording was active. Clearing recordDir makes the next
     * session use a new folder.
     */
    private void finishRecording() {
        if (recording) {
            stopRecorder();
            Toast.makeText(getApplicationContext(),
                    getString(R.string.record_success), Toast.LENGTH_SHORT)
                    .show();
        }
        recordDir = null;
        recording = false;
    }

    private void releaseCamera() {
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    /**
     * Starts a storage check that spares the last file, stops the recorder and resets the
     * controls. This runs whenever any file has been recorded, even if nothing is recording now.
     * With bReopen true, the preview restarts after the recorder has let go of the camera.
     */
    private void endRecording(boolean bReopen) {
        if (recordFilePath != null) {
            startDeletingVideos(recordFilePath);
        }
        finishRecording();
        if (fileObserver != null) {
            fileObserver.stopWatching();
        }
        chronometer.setVisibility(View.GONE);
        chronometer.stop();
        switchButton.setImageResource(R.drawable.recorder_start);
        if (bReopen) {
            camera.startPreview();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        endRecording(false);
        releaseCamera();
        if (mOrientationListener != null) {
            mOrientationListener.disable();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (fileObserver != null) {
            fileObserver.stopWatching();
        }
        if (locationManager != null) {
            locationManager.removeUpdates(locationListener);
        }
    }

    /**
     * Picks the size whose aspect ratio is within 0.1 of the surface's and whose height is closest
     * to the surface height. If none is within 0.1, the closest height is used regardless of
     * ratio. Ties keep the earlier size, and a null list returns null. For example, a 1920x1080
     * surface with 640x480, 1280x720 and 1920x1080 available gives 1920x1080. A 1000x1000 surface
     * matches no ratio and gets the height closest to 1000, which is 1080.
     */
    private Camera.Size chooseOptimalSize(List<Camera.Size> sizes, int width,
                                          int height) {
        double ratio = width / (double) height;
        if (sizes == null)
            return null;

        Camera.Size optimalSize = null;
        double minDiffHeight = Double.MAX_VALUE;

        int targetHeight = height;

        // Try to find size match aspect ratio and size
        for (Camera.Size size : sizes) {
            double ratio2 = size.width / (double) size.height;
            if (Math.abs(ratio2 - ratio) > 0.1)
                continue;
            if (Math.abs(size.height - targetHeight) < minDiffHeight) {
                optimalSize = size;
                minDiffHeight = Math.abs(size.height - targetHeight);
            }
        }

        // Cannot find one that matches the aspect ratio.
        // Ignore the requirement.
        if (optimalSize == null) {
            minDiffHeight = Double.MAX_VALUE;
            for (Camera.Size size : sizes) {
                if (Math.abs(size.height - targetHeight) < minDiffHeight) {
                    optimalSize = size;
                    minDiffHeight = Math.abs(size.height - targetHeight);
                }
            }
        }
        return optimalSize;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width,
                               int height) {
        // Keeps the latest holder, which startRecording uses for the preview display.
        surfaceHolder = holder;
        Log.d(TAG, "surfaceChanged");
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceHolder = holder;
        Log.d(TAG, "surfaceCreated");
        // The camera is opened, and its preview started, only once a surface exists to draw on.
        openCamera(true);
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Does nothing; the camera is released in onPause instead.
        Log.d(TAG, "surfaceDestroyed");
    }

    /**
     * Looks up a fix and saves it as "lat--lon" under pictureName in "local_data". For example,
     * latitude 31.2 and longitude 121.5 give "31.2--121.5". GPS is preferred, then network, with
     * GPS as the fallback choice.
     */
    private void updateLocation() {
        // 获取位置管理服务
        locationManager = (LocationManager) this
                .getSystemService(Context.LOCATION_SERVICE);

        List<String> list = locationManager.getProviders(true);
        if (list.contains(LocationManager.GPS_PROVIDER)) {
            locationProvider = LocationManager.GPS_PROVIDER; // GPS定位
        } else if (list.contains(LocationManager.NETWORK_PROVIDER)) {
            locationProvider = LocationManager.NETWORK_PROVIDER; // 网络定位
        } else {
            locationProvider = LocationManager.GPS_PROVIDER; // GPS定位
        }
        Location location = locationManager
                .getLastKnownLocation(locationProvider);
        if (location != null) {
            latitude = location.getLatitude(); // 纬度
            longitude = location.getLongitude(); // 经度
            // 将图片的名字与拍摄时的地理坐标作为键值对保存到本地
            String lat = String.valueOf(latitude);
            String lon = String.valueOf(longitude);
            LocalDataStore.putValue(DrivingRecordActivity.this, "local_data", pictureName, lat + "--" + lon);
            Log.e("--applyValue--", pictureName + lat + "--" + lon);
            stopLocationUpdates();
        } else { // 网络定位
            // When the chosen provider has no last-known fix, the network provider is tried next.
            locationProvider = LocationManager.NETWORK_PROVIDER; // 网络定位
            location = locationManager.getLastKnownLocation(locationProvider);
            if (location != null) {
                latitude = location.getLatitude(); // 纬度
                longitude = location.getLongitude(); // 经度
                // 将图片的名字与拍摄时的地理坐标作为键值对保存到本地
                String lat = String.valueOf(latitude);
                String lon = String.valueOf(longitude);
                LocalDataStore.putValue(DrivingRecordActivity.this, "local_data", pictureName, lat + "--" + lon);
                Log.e("--applyValue--", pictureName + lat + "--" + lon);
                stopLocationUpdates();
            } else { // 监测地理坐标变化
                // With no fix at all, the listener receives network updates every 3000 ms or every
                // 1 m of movement until stopLocationUpdates removes it.
                locationManager.requestLocationUpdates(locationProvider, 3000L,
                        1.0F, locationListener);
            }

        }
    }

    final void stopLocationUpdates() {
        if (locationManager != null) {
            locationManager.removeUpdates(locationListener);
        }
    }

    /**
     * Runs on FileObserver's own thread. Every event forwards the current recordFilePath, not the
     * event's path, to the throttled storage check.
     */
    class RecordFileObserver extends FileObserver {

        public RecordFileObserver(String path) {
            super(path);
        }

        @Override
        public void onEvent(int event, String path) {
            Log.d(TAG, "RecordFileObserver event = " + event);
            onRecordFileEvent(recordFilePath);
        }
    }

    /**
     * Receives the JPEG bytes and saves them on a new thread via PhotoSaveRunnable, keeping the
     * file write off the camera callback thread.
     */
    class PictureHolder implements Camera.PictureCallback {
        final DrivingRecordActivity activity = DrivingRecordActivity.this;

        @Override
        public void onPictureTaken(byte[] data, Camera camera) {
            Log.d(TAG, "MyPictureCallback onPictureTaken");
            // 开启一个线程
            Thread thread = new Thread(new PhotoSaveRunnable(this, data));
            thread.start();
        }
    }

}
