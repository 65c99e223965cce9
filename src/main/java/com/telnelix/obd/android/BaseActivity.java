/*
 * Provides the shared base for the app's activities: on creation it hides the title bar, takes the
 * support fragment manager, stores a device key on the application object and opens an image cache
 * whose resume, pause and destroy follow the activity lifecycle. Fragment changes use two calls in
 * order: setFragmentAnimation opens a transaction in a shared field, and commitFragmentTransaction
 * commits and runs it. The post helpers set client headers on the shared HttpManager, expand the
 * path with buildUrl and pass the response to the caller's callback. The login record is kept as
 * JSON in local storage under a single key.
 */
package com.telnelix.obd.android;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Menu;
import android.view.Window;

import com.android.http.HttpManager;
import com.android.http.NavigationCallback;
import com.cache.image.ImageCache;
import com.common.storage.prefs.LocalDataStore;
import com.common.log.util.Logger;
import com.telnelix.obd.app.MApplication;
import com.telnelix.obd.bean.LoginBean;
import com.telnelix.obd.utils.AppUtils;
import com.telnelix.obd.utils.JsonUtils;
import com.telnelix.obd.utils.TokenUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class BaseActivity extends FragmentActivity implements FragmentManager.OnBackStackChangedListener {

	/**
	 * Assigned in onCreate, so subclasses may only use it after calling super.onCreate.
	 */
	public FragmentManager fragmentManager;
	/**
	 * Holds the transaction opened by the latest setFragmentAnimation call until
	 * commitFragmentTransaction uses it.
	 */
	public FragmentTransaction fragmentTransaction;
	/**
	 * Created in onCreate and driven by onResume, onPause and onDestroy below.
	 */
	public ImageCache imageCache;

	private MApplication app;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before any setContentView; subclasses call setContentView after super.onCreate,
		// so this comes first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		app = (MApplication) getApplication();
		fragmentManager = getSupportFragmentManager();
		// Registers this activity, but its onBackStackChanged does nothing.
		fragmentManager.addOnBackStackChangedListener(this);
		// The key is a token built from the device id, the same value postRequestWithParams sends
		// as its token header.
		app.setDeviceKey(TokenUtils.createToken(AppUtils.getDeviceId(this)));
		imageCache = new ImageCache(this);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}

	/**
	 * 
	 * @param type
	 *            0：不带动画 1：带动画切换
	 */
	public void setFragmentAnimation(int type) {
		// Each call starts a new transaction and replaces the field, so an earlier uncommitted
		// transaction is dropped.
		fragmentTransaction = fragmentManager.beginTransaction();
		// Only type 1 gets the enter, exit and pop animations; any other value, such as 0,
		// switches without animation.
		if (type == 1) {
			fragmentTransaction.setCustomAnimations(R.anim.anim_fragment_in,
					R.anim.anim_fragment_out, R.anim.anim_fragment_pop_in,
					R.anim.anim_fragment_pop_out);
		}
	}

	/**
	 * 提交事务
	 */
	public int commitFragmentTransaction() {
		// commitAllowingStateLoss lets the commit proceed even after the state was saved, and
		// executePendingTransactions applies it at once, so the fragment is in place when this
		// returns.
		int transactionId = fragmentTransaction.commitAllowingStateLoss();
		fragmentManager.executePendingTransactions();
		return transactionId;
	}

	/**
	 * 直接启动Activity
	 * 
	 * @param clazz
	 *            activity的Class
	 */
	public void startClassActivity(Class clazz) {
		Intent intent = new Intent();
		intent.setClass(this, clazz);
		startActivity(intent);
	}

	@Override
	public void onBackStackChanged() {
	}

	@Override
	protected void onResume() {
		super.onResume();
		imageCache.resume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		imageCache.pause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		imageCache.destroy();
	}

	public MApplication getApp() {
		return app;
	}

	public void setApp(MApplication app) {
		this.app = app;
	}
	public void postRequest(String url, NavigationCallback callback) {
		// Every helper sets app_type, client_version and client_type on the shared instance before
		// posting.
		HttpManager.getInstance().addHeader("app_type", "tbox");
		HttpManager.getInstance().addHeader("client_version",
				String.valueOf(AppUtils.getVersionCode(this)));
		HttpManager.getInstance().addHeader("client_type", "1");
		HttpManager.getInstance().post(buildUrl(url), "", "", callback);
	}
	public void postRequestWithParams(String url, NavigationCallback callback,
			Map<String, String> params) {
		// Only this variant also adds the token header.
		HttpManager.getInstance().addHeader("token", TokenUtils.createToken(AppUtils.getDeviceId(this)));
		HttpManager.getInstance().addHeader("app_type", "tbox");
		HttpManager.getInstance().addHeader("client_version",
				String.valueOf(AppUtils.getVersionCode(this)));
		HttpManager.getInstance().addHeader("client_type", "1");
		HttpManager.getInstance().post(buildUrl(url), params, callback);
	}

	public void postRequestWithFile(String url, NavigationCallback callback, Map<String, String> params, String key, File file) {
		HttpManager.getInstance().addHeader("app_type", "tbox");
		HttpManager.getInstance().addHeader("client_version",
				String.valueOf(AppUtils.getVersionCode(this)));
		HttpManager.getInstance().addHeader("client_type", "1");
		// The single file is wrapped in a one-entry map under key; a null file is still sent, and
		// the log then shows "null" for its length.
		Map<String, File> fileParams = new HashMap<String, File>();
		fileParams.put(key, file);
		Logger.log("文件" + key + " length:" + (file == null ? "null" : file.length()));
		HttpManager.getInstance().post(buildUrl(url), params, fileParams, callback);
	}
	public void postRequestWithFiles(String url, 
			NavigationCallback callback, Map<String, String> params,
			Map<String, File> fileParams) {
		HttpManager.getInstance().addHeader("app_type", "tbox");
		HttpManager.getInstance().addHeader("client_version",
				String.valueOf(AppUtils.getVersionCode(this)));
		HttpManager.getInstance().addHeader("client_type", "1");
		HttpManager.getInstance().post(buildUrl(url), params, fileParams, callback);
	}

	public void postRequestWithSingleFile(String url, 
			NavigationCallback callback, String key,
			File file) {
		HttpManager.getInstance().addHeader("app_type", "tbox");
		HttpManager.getInstance().addHeader("client_version",
				String.valueOf(AppUtils.getVersionCode(this)));
		HttpManager.getInstance().addHeader("client_type", "1");
		HttpManager.getInstance().post(buildUrl(url), key, file, callback);
	}
	
	public String buildUrl(String url) {
		String builtUrl = "";
		// Paths containing "resources" go under the base address after a slash, for example
		// "resources/a.png"; all others go under the servlet path, so "/obd/login" becomes the
		// servlet address followed by "/obd/login".
		if (url.contains("resources")) {
			
			builtUrl = "https://m.carlink.example:450/" + url;
			Logger.log("Url = " + withoutQuery(builtUrl));
		} else {

			builtUrl = "https://m.carlink.example:450/servlet" + url;
			Logger.log("Url = " + withoutQuery(builtUrl));
		}
		return builtUrl;
	}

	// 日志中不输出请求参数（可能含密码、token）
	private static String withoutQuery(String url) {
		// Drops everything from the first '?', so ".../obd/login?name=a" logs as ".../obd/login";
		// a URL without '?' is returned unchanged.
		int queryStart = url.indexOf('?');
		return queryStart < 0 ? url : url.substring(0, queryStart);
	}

	public LoginBean getLoginBean() {
		// Reads the JSON saved by saveLoginBean under the "login" key of "local_data" and parses
		// it back into a LoginBean.
		String data = LocalDataStore.getString(this, "local_data", "login");
		LoginBean loginBean = JsonUtils.parseObject(LoginBean.class, data);
		return loginBean;
	}

	public <T> void saveLoginBean(T bean) {
		String data = JsonUtils.toJson(bean);
		// Overwrites the previous record, so only the latest saved bean is kept.
		LocalDataStore.put(this, "local_data", "login", data);
	}
	public ImageCache getImageCache() {
		return imageCache;
	}
}
