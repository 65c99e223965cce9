/*
 * WebView page whose URL depends on the titleName argument. Four titles map to URLs stored in
 * local_data, one maps to an empty string, and any other title leaves the URL null, so nothing
 * loads. initView configures the WebView, initData picks and loads the URL, and setListener adds a
 * chrome client, back navigation, external handling of downloads and a URL check that leaves the
 * page.
 */
package com.telnelix.obd.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnKeyListener;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.telnelix.obd.android.R;
import com.common.storage.prefs.LocalDataStore;

/**
 * 4S保养
 */
public class MaintainOrder extends BaseFragment {
	public static final String className = MaintainOrder.class.getSimpleName();
	private String pageUrl = null;// url
	private String titleName;
	WebView orderWebView;
	ProgressBar progressBar;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_maintain_order_layout,
				container, false);
		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// titleName is assigned in initData, so the title shows it only if initData has already
		// run; otherwise this passes null.
		initTitle(titleName);
		initTitleLeft();
	}

	@SuppressLint("NewApi")
	@Override
	public void initView() {
		orderWebView = (WebView) rootView
				.findViewById(R.id.maintain_order_webview);
		progressBar = (ProgressBar) findViewById(R.id.progressBar);
		// JavaScript, DOM storage and databases are on, while the app cache and HTTP cache are
		// off. Cache and form data are cleared so each visit fetches fresh content.
		orderWebView.getSettings().setJavaScriptEnabled(true);
		// 设置可以支持js
		orderWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(
				true);
		orderWebView.getSettings().setUseWideViewPort(true);// 自适应手机屏幕
		orderWebView.getSettings().setLoadWithOverviewMode(true);
		// 解释缩放
		orderWebView.getSettings().setBuiltInZoomControls(true);
		orderWebView.getSettings().setSupportZoom(true);
		orderWebView.getSettings().setDomStorageEnabled(true);

		orderWebView.getSettings().setAllowContentAccess(true);
		orderWebView.getSettings().setAllowFileAccessFromFileURLs(true);

		orderWebView.getSettings().setAppCacheEnabled(false);
		orderWebView.getSettings().setDatabaseEnabled(true);
		orderWebView.getSettings().setUseWideViewPort(true);
		orderWebView.getSettings().setLayoutAlgorithm(
				WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		orderWebView.getSettings().setGeolocationEnabled(true);
		orderWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		orderWebView.clearCache(true);
		orderWebView.clearFormData();

	}

	@Override
	public void initData() {
		Bundle bundle = getArguments();
		titleName = bundle.getString("titleName");
		// Titles are compared exactly; a missing titleName or a title not listed leaves pageUrl
		// null.
		if (titleName != null) {
			if (titleName.equals("4s保养")) {
				pageUrl = LocalDataStore.getString(getMActivity(), "local_data",
						"le_che_bang");

			} else if (titleName.equals("50万意外伤害险")) {

				pageUrl = LocalDataStore.getString(getMActivity(), "local_data",
						"yiwaishanghai");
			} else if (titleName.equals("公共交通意外伤害险")) {
				pageUrl = LocalDataStore.getString(getMActivity(), "local_data",
						"luhaikongyiwai ");
			} else if (titleName.equals("自驾意外保障险")) {

				pageUrl = LocalDataStore.getString(getMActivity(), "local_data",
						"zijiayiwai");
			} else if (titleName.equals("天安商城")) {
				pageUrl = "";
			}
		}

		// Only a null URL is skipped; the empty string set for one title still goes to loadUrl.
		if (pageUrl != null) {
			orderWebView.loadUrl(pageUrl);
		}

	}

	@Override
	public void setListener() {
		orderWebView.setWebChromeClient(new MaintainOrderChromeClient(this));
		orderWebView.setOnKeyListener(new OnKeyListener() {

			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// Back walks WebView history first. At the first page it returns false, so the
				// activity handles back.
				if (keyCode == KeyEvent.KEYCODE_BACK
						&& event.getAction() == KeyEvent.ACTION_DOWN) {
					if ((orderWebView.canGoBack())) {
						orderWebView.goBack();
						return true;
					}
				}
				return false;
			}
		});
		orderWebView.setDownloadListener(new DownloadListener() {

			@Override
			public void onDownloadStart(String url, String userAgent, String contentDisposition,
					String mimetype, long length) {

				Uri uri = Uri.parse(url);
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				startActivity(intent);

			}
		});
		// A URL containing tab=service or tab=1 triggers requestHttpUrl and a back press to leave
		// this page. The super result is still returned, so the WebView handles the navigation as
		// usual.
		orderWebView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				if (url.contains("tab=service") || url.contains("tab=1")) {
					getActivity().runOnUiThread(new Runnable() {

						@Override
						public void run() {
							// 调回首页
							getMActivity().requestHttpUrl();
							getMActivity().onBackPressed();
						}
					});
				}
				return super.shouldOverrideUrlLoading(view, url);
			}
		});
	}

}
