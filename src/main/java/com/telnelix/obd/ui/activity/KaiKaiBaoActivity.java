/*
 * Hosts the driving-score web page in the com.tencent.smtt WebView and acts as its image picker.
 * onCreate sets up the layout, views and WebView, reads the saved login record, and hands page
 * loading to KaiKaiLoadRunnable on a background thread before it attaches listeners. While a file
 * request is pending, filePathCallback holds it. showPickDialog offers camera or gallery, and
 * openCamera and openGallery start the matching activity. onActivityResult passes the chosen Uri,
 * or null on cancel, back to the callback and clears it. The Back key walks the web history before
 * it leaves.
 */
package com.telnelix.obd.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.common.storage.prefs.LocalDataStore;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.telnelix.obd.android.R;
import com.telnelix.obd.bean.LoginBean;
import com.telnelix.obd.utils.JsonUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public class KaiKaiBaoActivity extends Activity{
	private ImageView backButton;
	private TextView titleView;
	WebView webView;
	ProgressBar progressBar;
	/**
	 * This is the pending file-chooser answer. onActivityResult calls it once and then sets it
	 * back to null, so any later result finds nothing to answer.
	 */
	ValueCallback<Uri> filePathCallback;
	/**
	 * Holds the login data parsed in initWebView from the login entry of the local_data store. The
	 * field is package-visible, not private.
	 */
	LoginBean loginBean;
	/**
	 * This thread is built at construction but never started itself. initWebView passes it as a
	 * Runnable to a new Thread, so KaiKaiLoadRunnable.run executes on that outer thread.
	 */
	private Thread loadThread = new Thread(new KaiKaiLoadRunnable(this));

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initRootView();
		initViews();
		initWebView();
		initListeners();
	}
	
	private void initRootView(){
		setContentView(R.layout.activity_kai_kai_bao);
	}
	
	private void initViews() {
		backButton = (ImageView) findViewById(R.id.left_btn);
		titleView = (TextView) findViewById(R.id.title_text);
		
		webView = (WebView) findViewById(R.id.maintain_order_webview);
		progressBar = (ProgressBar) findViewById(R.id.progressBar);
	}
	
	@SuppressLint({ "NewApi", "SetJavaScriptEnabled" })
	private void initWebView() {
		titleView.setText("驾驶评分");
		String dataStr = LocalDataStore.getString(this, "local_data", "login");
		loginBean = JsonUtils.parseObject(LoginBean.class, dataStr);

		//启用 JavaScript
		webView.getSettings().setJavaScriptEnabled(true);
		//启用 本地文件访问、打开
		webView.getSettings().setAllowFileAccess(true);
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
		//使用宽视口
		webView.getSettings().setUseWideViewPort(true);
		//打开或关闭地图定位权限
		webView.getSettings().setGeolocationEnabled(true);
		//设置缓存模式  LOAD_NO_CACHE 不使用缓存，从网络获取数据
		webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		//清除缓存内容
        webView.clearCache(true);
        //清除表单数据
        webView.clearFormData();
        //设置布局算法
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        //设置应用缓存的大小
        webView.getSettings().setAppCacheMaxSize(Long.MAX_VALUE);
        //不阻塞网络图片加载
        webView.getSettings().setBlockNetworkImage(false);
        //开启 WebView 远程调试
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                && (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0)
		    WebView.setWebContentsDebuggingEnabled(true);
		new Thread(loadThread).start();//开启线程，运行KaiKaiLoadRunnable中的run方法
	}
	
	private void initListeners(){
		backButton.setOnClickListener(new KaiKaiBackListener(this));
		webView.setWebViewClient(new KaiKaiWebClient(this));
		webView.setWebChromeClient(new KaiKaiChromeClient(this));
		//Webview 下载功能
		webView.setDownloadListener(new KaiKaiDownloadListener(this));
	}
	
	private Uri cameraImageUri;
	private Uri resultUri;
	
	/**
	 * onActivityResult uses these request codes to tell a camera result from a gallery result.
	 */
	private static final int REQUEST_CAMERA = 0;
	private static final int REQUEST_GALLERY = 1;
	protected final void showPickDialog(){
		final String[] items = new String[]{"拍照","相册"};
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setOnCancelListener(new KaiKaiCancelListener(this));
		builder.setItems(items, new KaiKaiPickItemListener(this)).show();
	}
	
	final void openCamera(){
		// Proceeds only when external storage is mounted. Otherwise a toast reports the missing
		// card, no activity starts, and filePathCallback is left unanswered.
		if(Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())){
			String path = Environment.getExternalStorageDirectory().getPath()+"/yuanhang/";
			File cacheDir = new File(path);
			if(!cacheDir.exists()){
				cacheDir.mkdir();
			}
			// The photo name is the current local time in the pattern yyyyMMdd_HHmmss followed by
			// .jpg.
			String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());  
			//照片命名  
			File picture = new File(cacheDir,timeStamp+".jpg");
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			// The target Uri is kept because a camera given EXTRA_OUTPUT typically returns no data
			// Uri. onActivityResult then falls back to this one.
			cameraImageUri = Uri.fromFile(picture);
			intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri);
			startActivityForResult(intent, REQUEST_CAMERA);
		}else{
			Toast.makeText(this, "内存卡不存在！", Toast.LENGTH_LONG).show();
		}
	}
	
	final void openGallery(){
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
	    intent.setType("image/*");
	    startActivityForResult(Intent.createChooser(intent, null), REQUEST_GALLERY);
	}

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
    	// Only RESULT_OK and RESULT_CANCELED are handled. Any other result code leaves
    	// filePathCallback pending.
    	if (resultCode == RESULT_OK) {
    		if (requestCode == REQUEST_GALLERY) {
    			if(filePathCallback != null && intent != null){
    				Uri uri = intent.getData();
    				if(uri != null){
    					filePathCallback.onReceiveValue(uri);
    					filePathCallback = null;
    				}
    			}
    		}else if(requestCode == REQUEST_CAMERA){
    			Log.e("TAG", "相机拍摄成功====="+filePathCallback+"===="+"valueCallback"+intent+"====data====");
    			if(filePathCallback != null){
    				if(intent != null && intent.getData() != null)
    					resultUri = intent.getData();
    				else
    					resultUri = cameraImageUri;
    				// Delivery also needs cameraImageUri to be set. A camera result with no
    				// recorded target therefore keeps the callback pending.
    				if(cameraImageUri != null){
        				filePathCallback.onReceiveValue(resultUri);
        				filePathCallback = null;
        			}
    			}
    		}
            return;
        }else if(resultCode == RESULT_CANCELED) {
        	// A cancel from either picker answers null, which closes the pending request.
        	if(filePathCallback != null){
        		filePathCallback.onReceiveValue(null);
        		filePathCallback = null;
        	}
		}
    }

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back first steps through the WebView history and consumes the key. Only when there is no
		// history does it call onBackPressed and then pass the key on.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {   
			webView.goBack();  
			return true;
		}else{
			if (keyCode == KeyEvent.KEYCODE_BACK)
				this.onBackPressed();
			return super.onKeyDown(keyCode, event);
		}
	}
}
