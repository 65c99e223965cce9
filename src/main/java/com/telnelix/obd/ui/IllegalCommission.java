/*
 * Hosts a WebView page for one of three services chosen by the "type" argument: wzcx (the
 * default), djfw or wzdb. wzcx and djfw load their page as soon as the activity is created. wzdb
 * shows a guide image on the first visit and loads only after the guide sequence ends; on later
 * visits it loads at once. loadWebPage sets up the WebView, builds the URL from stored hosts and
 * the logged-in user's vehicle data, and adds a back-key handler that walks page history. The
 * keyboard mode is switched to resize while the view exists and set back to pan when it is
 * destroyed.
 */
package com.telnelix.obd.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnKeyListener;
import android.view.ViewGroup;
import android.view.ViewTreeObserver.OnGlobalLayoutListener;
import android.view.WindowManager;
import android.webkit.DownloadListener;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.telnelix.obd.android.R;
import com.telnelix.obd.bean.LoginBean;
import com.telnelix.obd.ui.callback.JsResultCallback;
import com.telnelix.obd.utils.CryptoUtils;
import com.common.log.util.Logger;
import com.common.storage.prefs.LocalDataStore;
import com.android.http.NavigationCallback;

import org.json.JSONObject;

import java.net.URLEncoder;
import java.util.Map;

/**
 * 违章查缴
 */
public class IllegalCommission extends BaseFragment {
	public static final String className = IllegalCommission.class
			.getSimpleName();
	WebView webView;
	/**
	 * Counts global layout passes seen by GuideLayoutListener; the guide sequence starts on the
	 * third pass.
	 */
	int count = 0;
	int index = 0;
	ImageView guideImage;
	private String fragmentType;// 当前页的跳转类型
	/**
	 * Holds the URL last loaded by loadWebPage; it is rebuilt on every call.
	 */
	private String url = null;// url

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Logger.log("onCreateView()");
		// Makes the window resize for the soft keyboard while this page exists; onDestroyView sets
		// it back to pan.
		getActivity().getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		rootView = inflater.inflate(R.layout.fragment_illegal_commission,
				container, false);

		return rootView;
	}

	@SuppressLint("NewApi")
	@Override
	public void initView() {
		Bundle bundle = getArguments();
		// A missing "type" key falls back to wzcx, which makes the page open straight away.
		fragmentType = bundle.getString("type", "wzcx");
		guideImage = ((ImageView) findViewById(R.id.iv_illeagl_guide));
		webView = ((WebView) findViewById(R.id.wv_illeagl_commission));
	}

	@Override
	public void initData() {
		// Only wzdb goes through the guide. The local_data flag wzdb_frist is set the first time
		// the guide is shown, so that visit leaves the load to GuideLayoutListener and every later
		// visit loads here.
		if ("wzdb".equals(fragmentType)) {
			String name = "local_data";
			String key = "wzdb_frist";
			boolean hasGuide = LocalDataStore.getBoolean(getMActivity(), name, key);
			if (!hasGuide) {
				guideImage.setVisibility(View.VISIBLE);
				LocalDataStore.putValue(getMActivity(), name, key, true);
			} else {
				guideImage.setVisibility(View.GONE);
				loadWebPage();
			}
		}
	}

	@SuppressLint("NewApi")
	@Override
	public void setListener() {
		// Adds the listener only when the guide is on screen at this point, which is the first
		// wzdb visit; in every other case the page is loaded by initData or onActivityCreated.
		if (guideImage.isShown()) {
			guideImage.getViewTreeObserver().addOnGlobalLayoutListener(
					new GuideLayoutListener());
		}
	}

	/**
	 * Passes one and two only increment count. On the third pass the listener removes itself so
	 * the sequence runs once. After 50 ms it swaps in the second guide frame, and after a further
	 * 1000 + 100 ms it hides the guide and calls loadWebPage, about 1.15 s after that pass.
	 */
	class GuideLayoutListener implements OnGlobalLayoutListener {

		@SuppressLint("NewApi")
		@Override
		public void onGlobalLayout() {
			if (count < 2) {
				count++;
			} else {
				// removeOnGlobalLayoutListener exists from API 16; older releases only have
				// removeGlobalOnLayoutListener.
				if (Build.VERSION.SDK_INT >= 16) {
					guideImage.getViewTreeObserver()
							.removeOnGlobalLayoutListener(this);
				} else {
					guideImage.getViewTreeObserver()
							.removeGlobalOnLayoutListener(this);
				}
				guideImage.postDelayed(new Runnable() {

					@Override
					public void run() {
						guideImage.setBackgroundResource(R.drawable.wzdb_2);
						guideImage.postDelayed(new Runnable() {

							@Override
							public void run() {
								guideImage.postDelayed(new Runnable() {

									@Override
									public void run() {
										guideImage.setVisibility(View.GONE);
										loadWebPage();
									}
								}, 100);
							}
						}, 1000);
					}
				}, 50);
			}
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		Logger.log("onActivityCreated()");
		if (getArguments() != null) {
			// wzcx and djfw load here. wzdb only sets its title, because initData or
			// GuideLayoutListener loads that page.
			if ("wzcx".equals(fragmentType)) {
				initTitle("违章查缴");
				loadWebPage();
			} else if ("djfw".equals(fragmentType)) {
				initTitle("代驾服务");
				loadWebPage();
			} else {
				initTitle("违章代办");
			}
		}
		initTitleLeft();
	}

	/**
	 * A successful JS result returns to Main; errors are ignored.
	 */
	private JsResultCallback listCallback = new JsResultCallback() {

		@Override
		public void onSuccess(Map<String, String> data) {
			getMActivity()
					.showFragment(Main.class, Main.className, 1, true);
		}

		@Override
		public void onError(Map<String, String> data) {
		}
	};

	/**
	 * On success, a stored wzdb_status of "0" sends the WebView to the stored appError_url. Any
	 * other value, including null, reloads through loadWebPage. Failures are ignored.
	 */
	private NavigationCallback requestCallback = new NavigationCallback() {

		@Override
		public void success(String statusMsg, String message, JSONObject data) {
			String code = LocalDataStore.getString(getMActivity(), "local_data",
					"wzdb_status");
			String errorUrl = LocalDataStore.getString(getMActivity(), "local_data",
					"appError_url");
			if (code != null && "0".equals(code)) {
				webView.loadUrl(errorUrl);
			} else {
				loadWebPage();
			}
		}

		@Override
		public void failure(String errorMsg) {
		}
	};

	/**
	 * Can run more than once, since requestCallback calls it again. For that reason history, form
	 * data and cache are cleared on each call, and JavaScript is enabled before anything loads.
	 */
	final void loadWebPage() {
		webView.getSettings().setBuiltInZoomControls(true);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.clearHistory();
		webView.clearFormData();
		webView.clearCache(true);
		webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		// Download links go to whatever activity handles ACTION_VIEW for that URI, instead of
		// downloading inside the WebView.
		webView.setDownloadListener(new DownloadListener() {
			@Override
			public void onDownloadStart(String url, String userAgent,
					String contentDisposition, String mimetype, long length) {
				Uri uri = Uri.parse(url);
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				startActivity(intent);
			}
		});
		webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);// 取消滚动条空白的地方
		// A plain WebViewClient keeps link navigation inside this WebView instead of opening
		// another app.
		webView.setWebViewClient(new WebViewClient());
		String host = LocalDataStore.getString(getMActivity(), "local_data",
				"wei_zhang_cha_jiao");
		// This template has six %s slots and only wzcx fills them. djfw and the fallback replace
		// the whole URL.
		url = host
				+ "?user_id=%s&user_from=%s&carnumber=%s&carcode=%s&cardrive=%s&token=%s";
		if ("wzcx".equals(fragmentType)) {
			LoginBean bean = getMActivity().getLoginBean();
			String userId = bean.getId();
			String from = "Hi-Way2016";
			String carCode = bean.getCarNum().toUpperCase();
			String carNumber = bean.getFrameNum().toUpperCase();
			String carDrive = bean.getEngineNum().toUpperCase();
			// The token is the user id, the source tag and the plate joined together, encrypted by
			// CryptoUtils under a fixed key, then URL-encoded because it goes into a query string.
			String data = userId + from + carCode;
			String token = CryptoUtils.encrypt(data, "1234567890123456");
			token = URLEncoder.encode(token);
			// By position, the plate from getCarNum fills carnumber, the frame number fills
			// carcode and the engine number fills cardrive.
			url = String.format(url, userId, from, carCode, carNumber, carDrive,
					token);
		} else if ("djfw".equals(fragmentType)) {
			url = LocalDataStore.getString(getMActivity(), "local_data",
					"dai_jia_fu_wu");
		} else {
			// Any type other than wzcx or djfw, including wzdb, loads this fixed address.
			url = "http://m.cx580.com/welcome.htm?channel=CHANNEL_ID";
		}
		webView.loadUrl(url);
		// Back goes to the previous web page while there is history. At the first page it returns
		// false, so the fragment handles back as usual.
		webView.setOnKeyListener(new OnKeyListener() {

			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				if (keyCode == KeyEvent.KEYCODE_BACK
						&& event.getAction() == KeyEvent.ACTION_DOWN) {
					if ((webView.canGoBack())) {
						webView.goBack();
						return true;
					}
				}
				return false;
			}
		});
	}

	/**
	 * A success callback shows Main, the same as listCallback.
	 */
	@Override
	public void success(Map<String, String> data) {
		getMActivity().showFragment(Main.class, Main.className, 1, true);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Puts back the pan mode replaced in onCreateView.
		getActivity().getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
	}
}
