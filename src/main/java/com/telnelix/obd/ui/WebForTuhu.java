package com.telnelix.obd.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.common.storage.prefs.LocalDataStore;
import com.telnelix.obd.android.R;

/**
 * 途虎H5：商城（tu_hu_shou_ye）或找门店（tu_hu_meng_dian），由打开前设置的 pageType 决定。
 */
public class WebForTuhu extends BaseFragment {

	public static final String TAG = WebForTuhu.class.getSimpleName();

	public static PageType pageType = PageType.mall;

	WebView webView;
	ProgressBar progressBar;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.layout_tuhu_web, container, false);
		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initTitle(pageType == PageType.around ? "找门店" : "途虎商城");
		initTitleLeft();
	}

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	public void initView() {
		webView = (WebView) findViewById(R.id.webView);
		progressBar = (ProgressBar) findViewById(R.id.progressBar);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setDomStorageEnabled(true);
		webView.getSettings().setGeolocationEnabled(true);
	}

	@Override
	public void initData() {
		String url = LocalDataStore.getString(getMActivity(), "local_data",
				pageType == PageType.around ? "tu_hu_meng_dian" : "tu_hu_shou_ye");
		if (url != null) {
			webView.loadUrl(url);
		}
	}

	@Override
	public void setListener() {
		webView.setWebViewClient(new TuhuWebViewClient(this));
		webView.setWebChromeClient(new TuhuWebChromeClient(this));
	}

	final void callPhone(Uri uri) {
		startActivity(new Intent(Intent.ACTION_CALL, uri));
	}

	public enum PageType {
		around, mall
	}
}
