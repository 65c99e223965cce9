/*
 * Shows a traffic query page in a WebView, but only for a bound device where isHiCard is true and
 * isCdcDevice is false. Otherwise initData shows a dialog and returns before configuring or
 * loading anything. The page script can call buyBtnClick through BuyBridge, registered as
 * "AppFunction". That method hands the work to the UI thread through BuyWebViewLauncher.
 */
package com.telnelix.obd.ui;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.telnelix.obd.android.R;

/**
 * 流量查询界面
 */
public class FlowQuery extends BaseFragment {

  
	WebView mWebView;
	public static final String TAG = FlowQuery.class.getSimpleName();
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_flow_query_layout,
				container, false);
		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initTitle("流量查询");
		initTitleLeft();
	}

	private String url;
	
	/**
	 * 供页面脚本调用的接口
	 */
	public class BuyBridge {
	    /**
	     * Gives BuyWebViewLauncher, which receives the bridge, a path back to the enclosing
	     * fragment.
	     */
	    final FlowQuery owner = FlowQuery.this;

	    /**
	     * Script calls arrive on a WebView background thread, so the launcher is posted with
	     * runOnUiThread. The annotation is what exposes the method to script from API 17 on.
	     */
	    @JavascriptInterface
	    public void buyBtnClick() {
	        FlowQuery.this.getMActivity().runOnUiThread(new BuyWebViewLauncher(this));
	    }
	}

	@Override
	public void initView() {
		mWebView = (WebView) findViewById(R.id.flow_query_webview);
	}

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	public void initData() {
		
		 // The binding check runs first, so an unbound device gets the bind dialog and never the
		 // not-supported one.
		 if (!isBindDevice()) {
	            showBindDeviceDialog();
	            return;
	     } 
		 if(!isHiCard() || isCdcDevice()){
			 showDeviceNotSupportDialog();
	       	return;
	     }
		WebSettings wsettings = mWebView.getSettings();
		 wsettings.setJavaScriptCanOpenWindowsAutomatically(true);
		 wsettings.setBuiltInZoomControls(true);
		 wsettings.setJavaScriptEnabled(true);// 设置支持javascript脚本
		 wsettings.setSupportZoom(true);// 缩放
		 wsettings.setUseWideViewPort(true);// 将图片调整到适合webView的大小
		 wsettings.setLoadWithOverviewMode(true);// 自适应屏幕
		 wsettings.setDomStorageEnabled(true);
		 wsettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		 mWebView.clearCache(true);
		 mWebView.clearFormData();
		 mWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);// 滚动条在Webview内侧
		 mWebView.setWebViewClient(new QueryWebViewClient(this));
		 // setMixedContentMode exists only from API 21, hence the version guard.
		 if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			 mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
	     }
		 mWebView.setOnKeyListener(new QueryBackKeyListener(this));//监听返回

		 // The device's meid from the login bean is appended as equipId without URL encoding.
		 url = "https://d.obd-platform.example/mobileWeb/trafficQuery.html?equipId="+getMActivity().getLoginBean().getMeid();
		// The bridge is registered before loadUrl so the interface exists when the page's script
		// first runs.
		mWebView.addJavascriptInterface(new BuyBridge(), "AppFunction");
        mWebView.loadUrl(url);
	}
	@Override
	public void setListener() {
		
	}
}
