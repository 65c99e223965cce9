/*
 * Hosts a store web page in a WebView and exposes a JavaScript bridge named AppFunction to it.
 * onCreate sets the layout, finds the views, attaches the listeners, then configures and loads the
 * page, in that order. The bridge runs on a WebView thread and passes WebView work to the UI
 * thread with runOnUiThread. The reload flag is shared between onActivityResult and onRestart so
 * that a URL loaded from a result is not replaced by a reload.
 */
package com.telnelix.obd.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebBackForwardList;
import android.webkit.WebHistoryItem;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.storage.prefs.LocalDataStore;
import com.google.gson.Gson;
import com.telnelix.obd.android.R;
import com.telnelix.obd.bean.EquipInfoBean;
import com.telnelix.obd.bean.LoginBean;
import com.telnelix.obd.utils.AppUtils;
import com.telnelix.obd.utils.JsonUtils;

import org.json.JSONArray;

public class StoreActivity extends Activity{
	public static final String TAG = StoreActivity.class.getSimpleName();
	
	private ImageView mImgLeft;
	private TextView mTvTitle;
	WebView mWebView;
	private LoginBean bean;
	/**
	 * True makes the next onRestart reload the page. onActivityResult clears it when it loads a
	 * URL, which skips one reload, and onRestart then sets it back to true.
	 */
	private volatile boolean reload = true;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before initView looks up views, and setListener and initData both
		// use the views that initView finds.
		initRootView();
		initView();
		setListener();
		initData();
	}

	private void initRootView(){
		setContentView(R.layout.fragment_store_layout);
	}
	
    @SuppressLint("NewApi")
	public void initView() {
    	mImgLeft = (ImageView) findViewById(R.id.left_btn);
    	mTvTitle = (TextView) findViewById(R.id.title_text);
    	mWebView = (WebView) findViewById(R.id.store_webview);
    }

	@SuppressLint("SetJavaScriptEnabled")
	public void initData() {
		mTvTitle.setText("远航商城");
		String dataStr = LocalDataStore.getString(this.getApplicationContext(),
				"local_data", "login");
		// The parsed login bean is kept in a field because getEquipInfo reads its phone number
		// later, when the page calls the bridge.
		bean = JsonUtils.parseObject(LoginBean.class, dataStr);
	    
	    final WebSettings webSettings = mWebView.getSettings();
	    //设置可以显示缩放工具  
	    webSettings.setBuiltInZoomControls(true);  
	    //启用 JavaScript
	    webSettings.setJavaScriptEnabled(true);
	    //设置不支持多点触控,缩放网页
	    webSettings.setSupportZoom(false);
	    // js 是否可以打开窗口
	    webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
	    //设置是否自适应屏幕
	    webSettings.setUseWideViewPort(true);
	    //页面被缩放到WebView相同的宽度
	    webSettings.setLoadWithOverviewMode(true);
	    //应用缓存
	    webSettings.setAppCacheEnabled(true);
	    //启用数据库缓存
	    webSettings.setDatabaseEnabled(true);
	    //设置是否自适应屏幕
	    webSettings.setUseWideViewPort(true);
	    // 启用 Dom 缓存
	    webSettings.setDomStorageEnabled(true);
	    webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN); 
	    webSettings.setSavePassword(false);
	    webSettings.setPluginState(WebSettings.PluginState.ON);
	    //设置本地存储模式:LOAD_NO_CACHE 不使用缓存
	    webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
	    //清除缓存内容
        mWebView.clearCache(true);
        //清除表单数据
        mWebView.clearFormData();

        // The page sees this object as window.AppFunction, and only its methods marked
        // @JavascriptInterface can be called from script.
        mWebView.addJavascriptInterface(new StoreJsInterface(getApplicationContext()),"AppFunction");
       
	    // The page is loaded last, after the settings and the bridge are in place, so the bridge
	    // is available to the loaded page.
	    mWebView.loadUrl("http://m.carmall.yuanhang.example/m/1.0.0/index.html");
	}
	
	public void setListener() {
		mImgLeft.setOnClickListener(new StoreBackListener(this));
		mWebView.setWebViewClient(new StoreWebClient(this));
		mWebView.setWebChromeClient(new StoreChromeClient(this));
		mWebView.setOnKeyListener(new StoreKeyListener(this));
		mWebView.setDownloadListener(new StoreDownloadListener(this));	
	}
	
	public class StoreJsInterface{
	    Context context;	    
	    /**
	     * Set by the UI-thread task in getHistoryUrl to tell the waiting bridge thread that the
	     * history array is filled. It is volatile so the loop sees the change.
	     */
	    public volatile boolean getUrl = false;	    
	    StoreJsInterface(Context context){
	        this.context = context;
	    }	    

	    @JavascriptInterface
	    public String getEquipInfo(){	        
	    	String password = LocalDataStore.getString(StoreActivity.this.getApplicationContext(), "local_data", "no_md5_password") ;
	    	EquipInfoBean infoBean = new EquipInfoBean();
	    	infoBean.setMbi(bean.getPhoneNum());
	    	infoBean.setPsd(password);
	    	infoBean.setEquip_id(AppUtils.getDeviceId(getApplicationContext()));
	    	infoBean.setEquip_device(Build.MANUFACTURER+Build.MODEL);
	    	infoBean.setEquip_os("Android"+Build.VERSION.RELEASE+Build.DISPLAY);
	    	infoBean.setAppName("TACB");	    	
	    	Gson gson = new Gson();
	    	return gson.toJson(infoBean);
	    }
	    
	    @JavascriptInterface
	    public String buildSignKey(String param,String servlet){
	    	// The page's parameters are signed in native code by AppUtils.sign, and the result
	    	// goes back to the page as a string.
	    	return AppUtils.sign(param, servlet);
	    }   
	    
	    @JavascriptInterface
	    public void clearHistory(){
	    	// 页面在桥接线程上调用，WebView 只能在主线程上用
	    	runOnUiThread(new Runnable() {
	    		@Override
	    		public void run() {
	    			mWebView.clearHistory();
	    		}
	    	});
	    }

	    //返回最近最多10条历史记录的地址，从新到旧
	    @JavascriptInterface
	    public String getHistoryUrl(){
	    	
	    	// Declared final so the UI-thread task can fill it. The bridge thread reads it only
	    	// after getUrl turns true.
	    	final JSONArray array = new JSONArray();	        
	        // Reset first so that a true value left by an earlier call does not end this call's
	        // wait before the list is read.
	        getUrl = false;        
	        // 历史记录在主线程上读，桥接线程等它读完
	        runOnUiThread(new Runnable() {
	        	@Override
	        	public void run() {
			        WebBackForwardList list = mWebView.copyBackForwardList();
			        if(list != null ){
			            int size = list.getSize();
			            // This caps the copy at the 10 newest entries. With 15 entries, num is 10
			            // and the loop reads indices 14 down to 5, newest first. An empty list
			            // gives "[]".
			            int num = Math.min(size, 10);
			            for(int i = size - 1; i >= (size - num) ; i--){ 
			                WebHistoryItem item = list.getItemAtIndex(i);
			                String url = item.getUrl();
			                array.put(url);
			            }
			        }
	        
			        getUrl = true;
	        	}
	        });
	        // Polls every 50 ms until the UI thread finishes. An interrupt is only logged, and
	        // waiting goes on.
	        while(!getUrl){
	            try {
					Thread.sleep(50);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
	        }
	        
	        return array.toString();
	    }
	}
	
	protected boolean overrideUrlLoading(WebView view, String url) {
		// Returning false lets the WebView load every URL itself.
		return false;
	}
	
	final void call(String url){
    	Uri telephone = Uri.parse(url);
		// ACTION_CALL places the call at once, without showing the dialer first.
		Intent i = new Intent(Intent.ACTION_CALL,telephone);
		startActivity(i);
	}
	
	@Override
	public void onBackPressed() {
		// Back moves through the page's own history first and leaves the activity only when there
		// is nothing left to go back to.
		if (mWebView.canGoBack()) {
		    mWebView.goBack();
		} else {
		    super.onBackPressed();
		}
	}
	
	@Override
	public void onPause() {
		super.onPause();
		mWebView.onPause();
	}
	
	@Override
	protected void onRestart() {
		super.onRestart();
		if(reload)
			mWebView.reload();
		reload = true;
	}
	
	@Override
	public void onResume() {
		mWebView.onResume();
		super.onResume();
	}
	
	@Override
	public void onDestroy() {
		// After destroy the WebView must not be used, so the field is cleared.
		if (mWebView != null) {
			mWebView.destroy();
			mWebView = null;
		}
		super.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request 2000 with RESULT_OK and non-null data is handled. An empty or missing "url"
		// extra is ignored, and reload is left as it is.
		if(requestCode == 2000 && resultCode == Activity.RESULT_OK && data != null){
			String url = data.getStringExtra("url");
			if(!TextUtils.isEmpty(url)){
				reload = false;
				mWebView.loadUrl(url);
			}
		}
	}
	
}
