/*
 * Builds the agreement address with buildUrl, passes it through HttpManager.serverUrl and shows it
 * in the WebView once the activity is created. Before loading, the view's history, form data and
 * cache are cleared and caching is turned off, so the page is fetched again each time.
 */
package com.telnelix.obd.ui;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.android.http.HttpManager;
import com.android.http.NavigationCallback;
import com.common.log.util.Logger;
import com.telnelix.obd.android.R;
import com.telnelix.obd.ui.callback.JsResultCallback;

import java.util.Map;

/**
 * Shows the user agreement page, loaded into a WebView from a URL built by buildUrl.
 */
public class Protocol extends BaseFragment {
	public static final String TAG = Protocol.class.getSimpleName();

	private WebView webView;

	/**
	 * Both listeners are built with this fragment, so callbacks can reach it.
	 */
	private NavigationCallback responseListener = new ProtocolResponseListener(this);
	private JsResultCallback successCallback = new ProtocolResultCallback(this);

	@Override
	public View onCreateView(LayoutInflater factory, ViewGroup container, Bundle savedInstanceState) {
		Logger.log("onCreateView()");
		rootView = factory.inflate(R.layout.fragment_protocol, container, false);
		return rootView;
	}

	@Override
	public void initView() {
		webView = (WebView) findViewById(R.id.wv_protocol);
	}

	@Override
	public void initData() {

	}

	@Override
	public void setListener() {

	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		Logger.log("onActivityCreated()");
		initTitle("用户协议");
		initTitleLeft();
		loadProtocol();
	}

	private void loadProtocol() {
		String uri = getMActivity().buildUrl("/resources/protocol.html");
		webView.getSettings().setBuiltInZoomControls(true);
		// JavaScript is turned on for the agreement page.
		webView.getSettings().setJavaScriptEnabled(true);
		webView.clearHistory();
		webView.clearFormData();
		// Clearing the cache and then using LOAD_NO_CACHE makes each visit fetch the page from the
		// server instead of showing a stored copy.
		webView.clearCache(true);
		webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
		// Logs the relative path before serverUrl turns it into the full address.
		Log.e("TAG", uri+"===用户协议==");
		webView.loadUrl(HttpManager.serverUrl(uri));
	}

	@Override
	public void success(Map<String, String> datas) {
		// On success, switches to Main through showFragment.
		getMActivity().showFragment(Main.class, Main.className, 1, true);
	}

}
