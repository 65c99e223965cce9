/*
 * Shows the launch screen while setting up the image loader, the HTTP timeout and push state,
 * configuring a JavaScript-enabled web view, and starting an update check against /upgrade. A
 * launch from a push stores the push type under push_data, which MainActivity.handlePushType reads
 * later; a normal launch clears any leftover push data. Timing is driven by messages to a handler
 * built from this activity: onResume posts MSG_DELAY_JUMP after 1500 ms, and
 * scheduleDelayedMessage pads other steps so the splash stays up at least minSplashDuration from
 * onCreate. loginWithCredentials sends the same login request as MainActivity, and the reply goes
 * to loginCallback.
 */
package com.telnelix.obd.android;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.android.http.HttpManager;
import com.android.http.NavigationCallback;
import com.android.update.UpdateChecker;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.common.storage.prefs.LocalDataStore;
import com.common.log.util.Logger;
import com.telnelix.obd.utils.AppUtils;
import com.telnelix.obd.utils.TokenUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * 启动界面
 *
 */
public class SplashActivity extends BaseActivity {
    public static final int MSG_START = 0;
    public static final int MSG_SHOW_WELCOME = 1;
    public static final int MSG_CHECK_LOGIN = 2;
    public static final int MSG_UPDATE = 3;
    public static final int MSG_JUMP_MAIN = 4;
    public static final int MSG_DELAY_JUMP = 5;


    /**
     * Set in onCreate; scheduleDelayedMessage measures the minimum display time from it.
     */
    private long startTime = 0;
    private long minSplashDuration = 3000;

    private NavigationCallback loginCallback = new SplashLoginCallback(this);
    public static final String TAG = SplashActivity.class
            .getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        HttpManager.getInstance().setTimeout(50 * 1000);
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);

        startTime = System.currentTimeMillis();

        // 推送处理
        if (!getIntent().getBooleanExtra("from_push", false)) {
            // 不是因推送打开应用，清空之前留下的推送数据
            LocalDataStore.clear(this, "push_data");
        } else {
            // 保存推送类型
            LocalDataStore.put(this, "push_data", "push_type", getIntent()
                    .getStringExtra("type"));
        }

        setContentView(R.layout.activity_splash);

        WebView webView = (WebView) findViewById(R.id.web_view);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webView.setWebViewClient(new SplashWebViewClient(this, webView));
        // 检查更新
        UpdateChecker.setResultListener(new UpdateCheckListener(this));
        Logger.log("当前版本号："
                + String.valueOf(AppUtils.getVersionCode(this)));
        Map<String, String> params = new HashMap<String, String>();
        params.put("client_version",
                String.valueOf(AppUtils.getVersionCode(this)));
        params.put("client_type", "1");
        params.put("app_type", "tbox");
        // Sends the current version code, client type 1 and app type tbox, and the result goes to
        // the UpdateCheckListener set just above.
        UpdateChecker.startWithHeaders(this, buildUrl("/upgrade"), params);
    }

    @Override
    protected void onResume() {
        super.onResume();
        findViewById(R.id.splash).setBackgroundResource(R.drawable.welcome);
        // Posted on every resume, so each return to this screen schedules another delayed jump.
        handler.sendEmptyMessageDelayed(MSG_DELAY_JUMP, 1500);
    }

    void loadSplashBackground() {
        String url = LocalDataStore.getString(this, "local_data",
                "splash_bg_url");
        // Uses only a bitmap already held in imageCache; nothing is fetched here.
        if (!TextUtils.isEmpty(url)) {
            Bitmap bitmap = imageCache.getBitmap(url);
            if (bitmap != null) {
                findViewById(R.id.splash).setBackgroundDrawable(
                        new BitmapDrawable(bitmap));
            }
        }
    }

    final void scheduleDelayedMessage(int what) {
        // 最小显示时间
        long nowDuration = System.currentTimeMillis() - startTime;
        // Waits only for the rest of the 3000 ms minimum. For example, a call 1200 ms after
        // onCreate waits 1800 ms, while a call at 3500 ms sends at once.
        long delay = minSplashDuration - nowDuration;
        handler.sendEmptyMessageDelayed(what, delay > 0 ? delay : 0);
    }

    void loginWithCredentials(String username, String password) {
        String url = "/obd/login?name="
                + encodeQueryValue(username)
                + "&token="
                + TokenUtils.createToken(AppUtils.getDeviceId(this));
        // The name is URL-encoded in the query and the password goes as a POST parameter.
        postRequestWithParams(url, loginCallback, Collections.singletonMap("password", password));
    }

    private static String encodeQueryValue(String value) {
        if (value == null) {
            return null;
        }
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }

    /**
     * Built in a field initializer, so it already exists when onResume and scheduleDelayedMessage
     * post to it.
     */
    private Handler handler = new SplashHandler(this);
}
