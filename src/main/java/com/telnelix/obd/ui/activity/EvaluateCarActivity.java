/*
 * Shows a car valuation web page in a plain Android WebView. onCreate runs four steps in order:
 * inflate the layout, find the views, set up the WebView and start loading, then attach the click,
 * chrome, key, download and page handlers. The page address is not fixed in code. It is read from
 * local storage, and nothing loads when no address is stored.
 */
package com.telnelix.obd.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.common.storage.prefs.LocalDataStore;
import com.telnelix.obd.android.R;

/**
 * H5评估车辆页面H5内容加载
 *
 */
public class EvaluateCarActivity extends Activity {
	private ImageView backButton;
	private TextView titleView;
	WebView webView;
	ProgressBar progressBar;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The order matters. initWebView and initListeners use the fields that initViews fills, so
		// running them first would throw a NullPointerException.
		initRootView();
		initViews();
		initWebView();
		initListeners();
	}
	
	private void initRootView(){
		setContentView(R.layout.activity_evaluate_car);
	}
	
	private void initViews() {
		backButton = (ImageView) findViewById(R.id.left_btn);
		titleView = (TextView) findViewById(R.id.title_text);
		
		webView = (WebView) findViewById(R.id.maintain_order_webview);
		progressBar = (ProgressBar) findViewById(R.id.progressBar);
	}
	
	@SuppressLint("NewApi")
	private void initWebView() {
		titleView.setText("车辆估价");
		
		//启用 JavaScript
		webView.getSettings().setJavaScriptEnabled(true);
		//js 是否可以打开窗口
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		//使用宽视口
		webView.getSettings().setUseWideViewPort(true);
		//加载页面以全览模式加载
		webView.getSettings().setLoadWithOverviewMode(true);
		//启用支持 Zoom 功能
		webView.getSettings().setBuiltInZoomControls(true);
		webView.getSettings().setSupportZoom(true); 
		//启用 Dom 缓存
		webView.getSettings().setDomStorageEnabled(true);
		
		//设置内容访问权限
		webView.getSettings().setAllowContentAccess(true);
		//设置允许文件路径访问
		webView.getSettings().setAllowFileAccessFromFileURLs(true);
		
		//禁用 APP 缓存
		webView.getSettings().setAppCacheEnabled(false);
		//启用数据库缓存
		webView.getSettings().setDatabaseEnabled(true);
		//使用宽视口
		webView.getSettings().setUseWideViewPort(true);
		//自适应单列显示的大小
		webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN); 
		//打开或关闭地图定位权限
		webView.getSettings().setGeolocationEnabled(true);
		//设置缓存模式  LOAD_NO_CACHE 不使用缓存，从网络获取数据
		webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		//清除缓存内容
        webView.clearCache(true);
        //清除表单数据
        webView.clearFormData();
        // The URL is the string stored under the key chelianggujia in the local_data store. When
        // it is null the WebView stays blank.
        String loadUrl=LocalDataStore.getString(this, "local_data", "chelianggujia");
        if(loadUrl!=null){
        	webView.loadUrl(loadUrl);
        }
	}
	
	private void initListeners(){
		// All five handlers are separate classes, each built with this activity as its only
		// argument. Their behaviour lives in those classes.
		backButton.setOnClickListener(new EvaluateBackListener(this));
		webView.setWebChromeClient(new EvaluateChromeClient(this));
		webView.setOnKeyListener(new EvaluateKeyListener(this));
		//Webview 下载功能
		webView.setDownloadListener(new EvaluateDownloadListener(this));
		webView.setWebViewClient(new EvaluateWebClient(this));
	}
}
