/*
 * Hosts the app's screens as fragments in one container and switches between them. On creation it
 * picks the main, login or guide screen from the logged-in flag and a stored first-run marker;
 * later screens are shown through showFragment or showFragmentWithArguments. Results from contact,
 * gallery and crop intents arrive in onActivityResult, which either stores contact fields and
 * opens the share-add screen or wraps the returned Uri in a Message for messageHandler, keyed by
 * request code. Push data stored under push_data is applied by handlePushType on creation and on
 * each new intent, then cleared. Fragments hook in through the listener setters, and sharing and
 * third-party authorization all go through the single shareService instance.
 */
package com.telnelix.obd.android;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.ContactsContract;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;

import com.android.http.NavigationCallback;
import com.cache.image.ImageCache;
import com.common.storage.prefs.LocalDataStore;
import com.common.log.util.Logger;
import com.tencent.smtt.sdk.CacheManager;
import com.telnelix.obd.app.MApplication;
import com.telnelix.obd.bean.ElseH5Bean;
import com.telnelix.obd.bean.LoginBean;
import com.telnelix.obd.ui.BaseFragment;
import com.telnelix.obd.ui.GuideFragment;
import com.telnelix.obd.ui.Login;
import com.telnelix.obd.ui.Main;
import com.telnelix.obd.ui.MessageCenter;
import com.telnelix.obd.ui.ShareAdd;
import com.telnelix.obd.utils.AppUtils;
import com.telnelix.obd.utils.DialogUtils;
import com.telnelix.obd.utils.FileUtils;
import com.telnelix.obd.utils.NavigationUtils;
import com.telnelix.obd.utils.TokenUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMediaObject;
import com.umeng.socialize.sso.ae;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * 主界面入口
 *
 */
public class MainActivity extends BaseActivity {

    /**
     * Used by hideKeyboard and set in onCreate; before that, hideKeyboard would hit a null and
     * only log.
     */
    private InputMethodManager inputMethodManager;

    /**
     * Read and replaced through getUriCallback and setUriCallback; each call to the setter drops
     * the previous listener.
     */
    UriSelectListener uriCallback;

    ResultUriListener resultListener;

    /**
     * Its lifetime follows the activity: created in onCreate, resumed in onResume, paused in
     * onPause, destroyed in onDestroy, and handed to fragments through getImageCache.
     */
    private ImageCache imageCache2;

    /**
     * When set, it takes over the back key: onKeyDown forwards the event to it and returns false,
     * which skips the double-press exit and the default back handling.
     */
    private KeyEventListener keyListener;

    /**
     * Called on every onResume while non-null, including the first resume after onCreate.
     */
    private RefreshListener refreshListener;

    List<ElseH5Bean> h5Beans = new ArrayList<ElseH5Bean>();

    int selectedIndex = -1;

    /**
     * The one share service instance used for authorization, token and user-info requests, for
     * sharing, and for handing activity results back in onActivityResult.
     */
    final UMSocialService shareService = com.umeng.socialize.controller.d.a(
            "com.umeng.share", com.umeng.socialize.bean.g.SOCIAL);

    /**
     * Receives the reply to the login request that onResume sends through loginWithCredentials.
     */
    private NavigationCallback loginCallback = new AutoLoginSuccessCallback(this);

    private String pendingText;

    /**
     * Receives the reply to requestHttpUrl.
     */
    private NavigationCallback httpUrlCallback = new ElseH5ListCallback(this);
    /**
     * Receives the Messages posted from onActivityResult: what 3 carries the cropped avatar's file
     * Uri, and what 4 to 7 carry the Uri picked for that request code.
     */
    private Handler messageHandler = new AvatarUploadHandler(this);
    NavigationCallback thirdPartyCallback = new AvatarUploadCallback(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Set up before any showFragment call, because showFragment calls hideKeyboard, which uses
        // inputMethodManager.
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imageCache2 = new ImageCache(this);

        MApplication app = (MApplication) getApplication();
        // A logged-in session goes straight to the main screen and then applies any stored push
        // type, which may show another screen over it.
        if (app.isLoggedIn()) {
            // 显示主界面
            showFragment(Main.class, Main.className, 1, true);
            handlePushType();
        } else {
            // 判断是否已经进入过应用
            String flag = LocalDataStore.getString(this, "local_data", "/first", "");
            // Any non-empty marker means the app has been opened before. On the first run the code
            // stores "1" and shows the guide, so the guide appears only while that stored value is
            // absent.
            if (flag != null && !"".equals(flag)) {
                // 显示登录界面
                showFragment(Login.class, Login.className, 0, true);
            } else {
                // 保存已安装flag
                LocalDataStore.put(this, "local_data", "/first",
                        "1");
                showFragment(GuideFragment.class, GuideFragment.CLASS_NAME, 0,
                        true);
            }
        }

        shareService.c().a(new com.umeng.socialize.sso.n());

    }

    /**
     * Each call replaces the previous listener; passing null stops the refresh calls on resume.
     */
    public void setRefreshListener(RefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Logger.log("onNewIntent()");
        // An intent delivered to the running activity re-reads the stored push type, so the
        // matching screen is shown without recreating the activity.
        handlePushType();

    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        imageCache2.resume();
        if (refreshListener != null) {
            refreshListener.onRefresh();
        }

        MApplication app = (MApplication) getApplication();
        // While logged in, every resume re-sends the login request with the stored username and
        // password.
        if (app.isLoggedIn()) {
            String username = LocalDataStore.getString(this,
                    "local_data", "username");
            String password = LocalDataStore.getString(this,
                    "local_data", "password");
            loginWithCredentials(username, password);
            Log.e("TAG", "==222====");
        }
    }

    private void loginWithCredentials(String username, String password) {
        // The name is URL-encoded into the query, and the token is built from the device id. The
        // password travels as a POST parameter instead of in the URL. For example, a name of "a
        // b&c" becomes name=a+b%26c. A null name comes back as null, and string concatenation
        // turns it into the text "null".
        String url = "/obd/login?name="
                + encodeQueryValue(username)
                + "&token="
                + TokenUtils.createToken(AppUtils.getDeviceId(this));
        postRequestWithParams(url, loginCallback, Collections.singletonMap("password", password));
    }

    /**
     * Returns null for null input. Every Java platform must support UTF-8, so the fallback that
     * returns the raw value is not reached in practice.
     */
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

    public void requestHttpUrl() {
        String url = "/tbox/gethttpurl";
        // Sent with no extra parameters; the reply goes to httpUrlCallback.
        postRequestWithParams(url, httpUrlCallback, null);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        imageCache2.pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        imageCache2.destroy();
    }

    @Override
    public ImageCache getImageCache() {
        return imageCache2;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (keyListener != null) {
                keyListener.onKeyEvent(keyCode, event);
                return false;
            } else if (fragmentManager.getBackStackEntryCount() > 0) {
                int last = fragmentManager.getBackStackEntryCount() - 1;
                FragmentManager.BackStackEntry backStackEntry = fragmentManager
                        .getBackStackEntryAt(last);
                if (Main.className.equals(backStackEntry.getName())
                        || Login.className.equals(backStackEntry.getName())
                        || GuideFragment.CLASS_NAME.equals(backStackEntry
                        .getName())) {
                    long now = System.currentTimeMillis();
                    // A first press, or one more than 3000 ms after the last, records the time,
                    // clears the web cache and shows a toast. A second press within 3000 ms exits.
                    // For example, presses at 10000 and 12000 exit (gap 2000), while presses at
                    // 10000 and 13500 only toast twice (gap 3500).
                    if (now - lastBackPressTime > 3000) {
                        lastBackPressTime = now;
                        clearWebCache();
                        DialogUtils.showToast(this, "再点一次，退出应用");
                        return true;
                    } else {
                        // On exit, the stored password is blanked only when auto_login is set, and
                        // the application's logged-in flag is cleared before finish.
                        if (LocalDataStore.getBoolean(this, "local_data",
                                "auto_login")) {
                            LocalDataStore.put(this, "local_data",
                                    "password", "");
                        }
                        DialogUtils.dismissAll();
                        ((MApplication) getApplicationContext())
                                .setLoggedIn(false);
                        finish();
                    }
                }
            }
        }
        // Reached for non-back keys, for an empty back stack, for any other top screen, and after
        // the exit branch calls finish.
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Time of the last press that showed the exit toast. It starts at 0, so the first press always
     * shows the toast.
     */
    private long lastBackPressTime;

    /**
     * Deletes the direct entries of the web cache base directory, then the two web view databases.
     * If the directory is missing, nothing is deleted. File.delete leaves any non-empty
     * subdirectory in place.
     */
    private void clearWebCache() {
        File webViewCachePath = CacheManager
                .getCacheFileBaseDir();
        if (webViewCachePath != null && webViewCachePath.exists()
                && webViewCachePath.isDirectory()) {
            File[] files = webViewCachePath.listFiles();
            for (File file : files) {
                file.delete();
            }
            getApplicationContext().deleteDatabase("webview.db");
            getApplicationContext().deleteDatabase("webviewCache.db");
        }
    }

    @Override
    public void onBackPressed() {
        Logger.log("onBackPressed()");
        // Hides the keyboard before the default handling pops a fragment or finishes the activity.
        hideKeyboard();
        super.onBackPressed();
    }

    /**
     * If a fragment with this tag exists, the back stack is popped to its entry; flag 0 keeps that
     * entry and removes only those above it. Otherwise a new instance is made by reflection, which
     * needs a public no-argument constructor, and it replaces the container. Only the
     * resetBackStack branch tags the fragment and its back-stack entry, so a fragment added with
     * false cannot be found by tag later and is created again on each call. Any exception, such as
     * a failed cast, is logged and swallowed.
     */
    public void showFragment(Class fragmentClass, String tag, int animId,
                             boolean resetBackStack) {
        try {
            hideKeyboard();
            BaseFragment fragment = (BaseFragment) fragmentManager
                    .findFragmentByTag(tag);
            if (fragment == null) {
                fragment = (BaseFragment) fragmentClass.newInstance();
                setFragmentAnimation(animId);

                if (resetBackStack) {
                    fragmentTransaction.replace(R.id.fragment_container,
                            fragment, tag);
                    fragmentTransaction.addToBackStack(tag);
                } else {

                    fragmentTransaction.replace(R.id.fragment_container,
                            fragment);
                    fragmentTransaction.addToBackStack(null);
                }
                commitFragmentTransaction();
            } else {
                setFragmentAnimation(animId);
                fragmentManager.popBackStackImmediate(tag, 0);
                commitFragmentTransaction();
            }
        } catch (Exception e) {
            Logger.log("MainActivity.showFragment() 异常-"
                    + e.toString());
        }
    }

    /**
     * Follows the same lookup and back-stack rules as showFragment, but also sets the bundle as
     * arguments: on the new fragment, or on the existing one before popping back to its entry.
     */
    public void showFragmentWithArguments(Class fragmentClass, String tag,
                                          int backRes, boolean resetBackStack, Bundle bundle) {
        try {
            hideKeyboard();
            BaseFragment fragment = (BaseFragment) fragmentManager
                    .findFragmentByTag(tag);
            if (fragment == null) {
                fragment = (BaseFragment) fragmentClass.newInstance();
                fragment.setArguments(bundle);
                setFragmentAnimation(backRes);
                if (resetBackStack) {
                    fragmentTransaction.replace(R.id.fragment_container,
                            fragment, tag);
                    fragmentTransaction.addToBackStack(tag);
                } else {
                    fragmentTransaction.replace(R.id.fragment_container,
                            fragment);
                    fragmentTransaction.addToBackStack(null);
                }
                commitFragmentTransaction();
            } else {
                fragment.setArguments(bundle);
                setFragmentAnimation(backRes);
                fragmentManager.popBackStackImmediate(tag, 0);
                commitFragmentTransaction();
            }
        } catch (Exception e) {
            Logger.log("MainActivity.showFragment() 异常_"
                    + e.toString());
        }
    }

    /**
     * getCurrentFocus returns null when no view has focus; the exception that follows is caught,
     * so the call then only logs.
     */
    public void hideKeyboard() {
        try {
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus()
                            .getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
            Logger.log("隐藏输入");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only successful results that carry an intent are handled; cancelled or empty results,
        // including those meant for the share service, are ignored.
        if (Activity.RESULT_OK == resultCode && data != null) {
            switch (requestCode) {
                // Request code 0 is a contact pick. The first row of the returned Uri gives a name
                // and a phone number, which are stored under the share_contact_ keys with the add
                // flag set to "1", and then the share-add screen is shown.
                case 0:
                    // 选择联系人的结果
                    if (data != null) {
                        Uri result = data.getData();
                        if (result != null) {
                            ContentResolver resolver = getContentResolver();
                            Cursor cursor = resolver.query(result, null, null,
                                    null, null);
                            if (cursor != null && cursor.getCount() > 0) {
                                cursor.moveToFirst();
                                String name = null;
                                String phone = null;
                                // Build.VERSION.SDK is the API level as a string. Below 7 the old
                                // Contacts columns are read, otherwise the ContactsContract
                                // columns; getColumnIndexOrThrow throws IllegalArgumentException
                                // for a missing column.
                                if (Integer.valueOf(Build.VERSION.SDK) < 7) {
                                    name = cursor
                                            .getString(
                                                    cursor.getColumnIndexOrThrow(android.provider.Contacts.People.NAME));
                                    phone = cursor.getString(
                                            cursor.getColumnIndexOrThrow(android.provider.Contacts.Phones.NUMBER));
                                } else {
                                    int nameColumn = cursor
                                            .getColumnIndexOrThrow(ContactsContract.Contacts.DISPLAY_NAME);
                                    int phoneId = cursor
                                            .getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.NUMBER);
                                    name = cursor.getString(nameColumn);
                                    phone = cursor.getString(phoneId);
                                }
                                cursor.close();
                                // 跳转
                                LocalDataStore.put(this,
                                        "local_data",
                                        "share_contact_add_flag",
                                        "1");
                                LocalDataStore.put(this,
                                        "local_data",
                                        "share_contact_name", name);
                                LocalDataStore.put(this,
                                        "local_data",
                                        "share_contact_phone",
                                        phone);
                                showFragment(ShareAdd.class, ShareAdd.TAG, 1,
                                        true);
                            }
                        }
                    }

                    break;
                // Request code 1 is a picked avatar. It is cropped to a 200x200 square, and the
                // crop result comes back as request code 2.
                case 1:
                    // 发起裁切
                    Logger.log("头像已选取，准备裁剪" + data.getData()
                            + "");
                    cropImage(data.getData(), 200, 2);
                    break;

                case 2:
                    // 裁切完成：将图片按名称存入目录
                    Logger.log("头像裁切完毕" + data.getData() + "");
                    // The crop intent asks for return-data, so the bitmap arrives in the "data"
                    // extra; without it, nothing is saved or sent.
                    Bitmap bitmap = data.getParcelableExtra("data");
                    if (bitmap == null) {
                        break;
                    }
                    // Naming by current milliseconds gives each crop its own file unless two crops
                    // land in the same millisecond.
                    String fileName = Calendar.getInstance()
                            .getTimeInMillis() + ".jpg";
                    File cacheFile = FileUtils.getCacheFile(fileName);
                    try {
                        FileOutputStream fos = new FileOutputStream(cacheFile);
                        if (bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)) {
                            Logger.log("已生成缓存文件，等待上传！");
                        }
                        try {
                            fos.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    } catch (FileNotFoundException e) {

                        e.printStackTrace();
                    }
                    // 返回图片
                    Uri uri = Uri.fromFile(cacheFile);
                    // Posting to messageHandler runs the follow-up work after onActivityResult
                    // returns, as a Message with what 3 and the file Uri.
                    Message message = Message.obtain();
                    message.obj = uri;
                    message.what = 3;
                    messageHandler.sendMessage(message);
                    break;
                // Request codes 4 to 7 pass the returned Uri through unchanged, with the request
                // code used as what.
                case 4:
                    Logger.log("分享图片已选取" + data.getData()
                            + "");
                    Message message2 = Message.obtain();
                    message2.obj = data.getData();
                    message2.what = 4;
                    messageHandler.sendMessage(message2);
                    break;
                case 5:
                    Message message5 = Message.obtain();
                    message5.obj = data.getData();
                    message5.what = 5;
                    messageHandler.sendMessage(message5);
                    break;
                case 6:
                    Message message6 = Message.obtain();
                    message6.obj = data.getData();
                    message6.what = 6;
                    messageHandler.sendMessage(message6);
                    break;
                case 7:
                    Message message7 = Message.obtain();
                    message7.obj = data.getData();
                    message7.what = 7;
                    messageHandler.sendMessage(message7);
                    break;

                default:
                    break;
            }

            // After any case, including unknown codes, the share service is looked up by request
            // code; if it returns an object, that object gets the same request code, result code
            // and intent.
            ae ssoHandler = shareService.c()
                    .a(requestCode);
            if (ssoHandler != null) {
                ssoHandler.a(requestCode, resultCode, data);
            }
        }
    }

    /**
     * 调用相册
     */
    public void pickImage(int requestCode) {
        // The chosen Uri comes back to onActivityResult under requestCode: 1 leads to cropping,
        // and 4 to 7 lead to messageHandler.
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        startActivityForResult(intent, requestCode);
    }

    /**
     * 调图片裁剪
     *
     * @param uri 待裁切图片uri
     */
    public void cropImage(Uri uri, int size, int requestCode) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        // 裁剪框的比例，1：1
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // 裁剪后输出图片的尺寸大小
        intent.putExtra("outputX", size);
        intent.putExtra("outputY", size);
        // return-data asks for the bitmap inside the result intent; request code 2 in
        // onActivityResult reads it from there.
        intent.putExtra("return-data", true);
        intent.putExtra("scale", true);
        startActivityForResult(intent, requestCode);

    }

    public UriSelectListener getUriCallback() {
        return uriCallback;
    }

    public void setUriCallback(UriSelectListener uriCallback) {
        this.uriCallback = uriCallback;
    }

    public void setResultListener(ResultUriListener resultListener) {
        this.resultListener = resultListener;
    }

    public ResultUriListener getResultListener() {
        return resultListener;
    }

    public void setKeyListener(KeyEventListener keyListener) {
        this.keyListener = keyListener;
    }

    /**
     * Maps the stored push type to an action. Types 0, 1, 2, 7 and 8 open the message center, and
     * 7 and 8 also set the login bean's real-name status to "1" and "2". Type 99 broadcasts a
     * location-share action, and 3 starts third-party navigation to the stored destination. Other
     * or missing types do nothing. The push_data store is cleared afterwards in every case, so
     * each push is acted on once.
     */
    public void handlePushType() {
        String pushType = LocalDataStore.getString(this,
                "push_data", "push_type");
        Logger.log("handlerPush() type:" + pushType);
        if ("0".equals(pushType)) {
            showFragment(MessageCenter.class, MessageCenter.TAG, 1, true);
        } else if ("1".equals(pushType)) {
            showFragment(MessageCenter.class, MessageCenter.TAG, 1, true);
        } else if ("2".equals(pushType)) {
            showFragment(MessageCenter.class, MessageCenter.TAG, 1, true);
        } else if ("99".equals(pushType)) {
            Intent intent = new Intent();
            intent.setAction("com.example.location_share");
            sendBroadcast(intent);
        } else if ("3".equals(pushType)) {
            // 第三方导航
            String lng = LocalDataStore.getString(this, "push_data",
                    "push_navigation_longitude", "");
            String lat = LocalDataStore.getString(this, "push_data",
                    "push_navigation_latitude", "");
            String address = LocalDataStore.getString(this, "push_data",
                    "push_navigation_address", "");
            // The start coordinates are passed empty; the destination latitude, longitude and
            // address default to "" when not stored.
            openNavigation("", "", lat, lng, address);
        } else if ("7".equals(pushType)) {
            showFragment(MessageCenter.class, MessageCenter.TAG, 1, true);
            LoginBean loginBean = getLoginBean();
            loginBean.setRealNameStatue("1");
            saveLoginBean(loginBean);
        } else if ("8".equals(pushType)) {
            showFragment(MessageCenter.class, MessageCenter.TAG, 1, true);
            LoginBean loginBean = getLoginBean();
            loginBean.setRealNameStatue("2");
            saveLoginBean(loginBean);
        }
        LocalDataStore.clear(this, "push_data");
    }

    public interface UriSelectListener {
        /**
         * Declared for callers that need a single selected Uri; the activity keeps the listener
         * set by setUriCallback.
         */
        public void onUriSelected(Uri uri);

    }

    public interface ResultUriListener {
        /**
         * Declared for callers that need a result code together with a Uri; the activity keeps the
         * listener set by setResultListener.
         */
        public void onResultUri(int resultCode, Uri uri);

    }

    public interface RefreshListener {
        public void onRefresh();
    }

    public interface KeyEventListener {
        public void onKeyEvent(int keyCode, KeyEvent event);
    }

    /**
     * 第三方授权回调
     */
    public interface ThirdPartyAuthListener {
        public void onAuthSuccess(Map<String, Object> map);

        public void onAuthCancel();
    }

    /**
     * 开启第三方导航
     *
     * @param dlat 目标纬度
     * @param dlng 目标经度
     * @param n    目标名
     */
    public void openNavigation(String slat, String slng, String dlat,
                               String dlng, String n) {
        // The start point is passed to NavigationUtils as longitude then latitude, while the
        // destination stays latitude then longitude.
        NavigationUtils.startNavigation(this, slng, slat, dlat, dlng, n);
    }

    public void authorizeThirdParty(com.umeng.socialize.bean.SHARE_MEDIA plat, ThirdPartyAuthListener listener) {
        boolean isAuthorized = false;
        Logger.log("调用第三方授权：" + isAuthorized);
        // Wraps listener in a ShareAuthListener together with this activity and the platform.
        shareService.a(MainActivity.this,
                plat, new ShareAuthListener(this, listener, plat));
    }

    public void fetchPlatformToken(com.umeng.socialize.bean.SHARE_MEDIA plat,
                                   final ThirdPartyAuthListener listener) {
        // Unlike authorizeThirdParty, the wrapper here gets only this activity and the listener,
        // not the platform.
        shareService.a(MainActivity.this, plat,
                new ShareClientListener(this, listener));
    }

    public void fetchPlatformUserInfo(final com.umeng.socialize.bean.SHARE_MEDIA plat,
                                      final ThirdPartyAuthListener listener) {
        // Wraps the platform and listener in a ShareUserInfoListener for the user-info request.
        shareService.a(MainActivity.this, plat, new ShareUserInfoListener(this, plat, listener));
    }

    /**
     * @param msg   要分享的描述
     * @param image 要分享的图片file
     * @param plats 要分享的平台
     */
    public void shareContent(String msg, File image, com.umeng.socialize.bean.SHARE_MEDIA... plats) {
        UMSocialService mController = shareService;

        // The message text is set on every call; the image below is optional.
        mController.a(msg);

        // An image is attached only when the file is non-null and non-empty.
        if (image != null && image.length() > 0) {
            UMImage uMImage = new UMImage(this, image);
            mController.a((UMediaObject) uMImage);
        }

        // More than one platform goes through the multi-platform call with
        // MultiPlatformShareListener; exactly one goes through the single-platform call with
        // SnsShareListener. plats must not be empty, because plats[0] would then throw
        // ArrayIndexOutOfBoundsException.
        if (plats.length > 1) {
            mController.a(this, new MultiPlatformShareListener(this), plats);
        } else {
            mController.b(this, plats[0], new SnsShareListener(this));
        }
    }
}
