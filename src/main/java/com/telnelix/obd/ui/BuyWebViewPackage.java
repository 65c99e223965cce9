/*
 * Hosts the package-purchase page in a WebView. initData first blocks unbound devices and
 * unsupported cards or devices with dialogs, then configures the view and loads a URL signed with
 * the device's meid. Page scripts reach the app through WebAppInterface under the name
 * "appFunction". Results come back through networkCallback and dataCallback.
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

import com.android.http.NavigationCallback;
import com.common.storage.prefs.LocalDataStore;
import com.telnelix.obd.android.R;
import com.telnelix.obd.bean.LoginBean;
import com.telnelix.obd.ui.callback.JsResultCallback;
import com.telnelix.obd.utils.SignUtils;

public class BuyWebViewPackage extends BaseFragment{

	public static final String TAG = BuyWebViewPackage.class.getSimpleName();

	
	WebView  webView;
	
		
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.new_buy_package_layout, container,
				false);
		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initTitle("套餐订购");
		initTitleLeft();	
    
	}

	@Override
	public void initView() {
		webView= (WebView) findViewById(R.id.flow_query_webview);
	}

	
	private String url;
	@SuppressLint("SetJavaScriptEnabled")
	@Override
	public void initData() {
		// Both gates return before any WebView setup, so a blocked user gets only the dialog and
		// an unconfigured, empty view.
		if (!isBindDevice()) {
			showBindDeviceDialog();
			return;
		}
		if (!isHiCard() || isCdcDevice()) {
			showDeviceNotSupportDialog();
			return;
		}

		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);

        webView.getSettings().setBuiltInZoomControls(true); 

		webView.getSettings().setJavaScriptEnabled(true);

		webView.getSettings().setSupportZoom(true);

		webView.getSettings().setUseWideViewPort(true);

		webView.getSettings().setLoadWithOverviewMode(true);
		
		
		webView.getSettings().setDomStorageEnabled(true);
		webView.getSettings().setAppCacheEnabled(false);
		webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		webView.setWebViewClient(new BuyWebViewClient(this));
		// MIXED_CONTENT_ALWAYS_ALLOW exists only from API 21, hence the version guard.
		if (Build.VERSION.SDK_INT >= 21) {
			webView.getSettings().setMixedContentMode(
					WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
		}
		webView.setOnKeyListener(new BuyWebViewKeyListener(this));
		
		
		LoginBean loginBean = getMActivity().getLoginBean();
	    final String meid = loginBean.getMeid();
		long time = System.currentTimeMillis();
		// The same time value is both signed and sent in the query. For example, meid "A1" and
		// time 1000 sign the string "A11000".
		String token = SignUtils.sign(meid+time);
		// A stored "buy_member" base replaces the default. The query is appended with "?", so a
		// stored value must not already carry a query string.
		url = LocalDataStore.getString(getMActivity(), "local_data", "buy_member", (String)null);
		if(url==null){
			url = "http://portal.example/mobileWeb/productList.html"+"?equipId="+meid+"&time="+time+"&token="+token; 
		
		}else{
			url = url + "?equipId="+meid+"&time="+time+"&token="+token;
		}
		// The interface is registered before loadUrl so the page's scripts find it on first load.
		webView.addJavascriptInterface(new WebAppInterface(), "appFunction");
		webView.loadUrl(url);
	
	}
	
	@Override
	public void setListener() {

	}
	public class WebAppInterface {
		final BuyWebViewPackage owner = BuyWebViewPackage.this;

		@JavascriptInterface
		public void buyPackageBtnClick(final String data){
			// JavaScript calls arrive on a WebView background thread, so the click is posted to
			// the UI thread before it touches views.
			getMActivity().runOnUiThread(new BuyPackageClickRunnable(this, data));
	 }
	}
	
	NavigationCallback networkCallback = new BuyWebViewResponseListener(this);
	
	
	JsResultCallback dataCallback = new BuyWebViewResultCallback(this);
}
