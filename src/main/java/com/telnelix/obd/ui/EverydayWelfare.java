/*
 * Shows a web page in a WebView whose base address comes from local preferences, with the
 * logged-in user's identity appended as query parameters. initView sets up the WebView first, then
 * initData loads the page. setListener attaches chrome, key, download and page clients, each given
 * this fragment so they can reach the shared webView and progressBar fields. buildUrl DES-encrypts
 * the user id with encryptDes and ByteEncoder-encodes the phone number. It URL-encodes both values
 * and then appends a timestamp in whole seconds.
 */
package com.telnelix.obd.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.common.storage.prefs.LocalDataStore;
import com.telnelix.obd.android.R;
import com.telnelix.obd.bean.LoginBean;
import com.telnelix.obd.utils.ByteEncoder;

import java.net.URLEncoder;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * 天天福利h5界面
 */
public class EverydayWelfare extends BaseFragment {
    public static final String CLASS_NAME = EverydayWelfare.class.getSimpleName();

    @Override
    public View onCreateView(LayoutInflater onCreateView, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated without attaching it to container, and kept in the inherited
        // rootView, which initView reads to find the WebView.
        rootView = onCreateView.inflate(R.layout.fragment_everyday_welfare, container, false);
        return rootView;

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initTitle("天天福利");
        initTitleLeft();
    }

    @Override
    @SuppressLint("NewApi")
    public void initView() {
        // The WebView is looked up through rootView, while the progress bar uses the base class's
        // findViewById.
        webView = (WebView) rootView.findViewById(R.id.welfare_webview);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.getSettings().setUseWideViewPort(true);
		webView.getSettings().setLoadWithOverviewMode(true);//缩放至屏幕大小
		webView.getSettings().setBuiltInZoomControls(true);//显示放大缩小按钮
		webView.getSettings().setSupportZoom(true);//支持缩放
		webView.getSettings().setDomStorageEnabled(true);// 开启 DOM storage API
		webView.getSettings().setAllowContentAccess(true);
		webView.getSettings().setAllowFileAccessFromFileURLs(true);
		webView.getSettings().setAppCacheEnabled(false);
		webView.getSettings().setDatabaseEnabled(true);
		webView.getSettings().setUseWideViewPort(true);//将图片调整到适合webview的大小
		webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);//支持内容重新布局
		webView.getSettings().setGeolocationEnabled(true);//定位
		// Caching is turned off and the existing cache and form data are cleared, so every visit
		// fetches the page again instead of showing a stored copy.
		webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		webView.clearCache(true);
		webView.clearFormData();
        // setMixedContentMode exists only from API 21, so it is called behind this version check;
        // the NewApi suppression on the method covers it for lint.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
        	webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
    }

    @Override
    public void initData() {
    	// Reads the base address stored under "tiantianfuli" in the "local_data" store; buildUrl
    	// appends its query string to whatever is stored there.
    	String url = LocalDataStore.getString(getMActivity(), "local_data", "tiantianfuli");
		webView.loadUrl(buildUrl(url));
    }
    
    /**
     * Integer division turns milliseconds into seconds, for example 1234567 ms gives
     * timestamp=1234. The uId and phone values are ByteEncoder output passed through URLEncoder.
     */
    private String buildUrl(String url) {
		LoginBean bean = getMActivity().getLoginBean();
		// getBytes without a charset uses the platform default encoding, and the id bytes are what
		// gets encrypted.
		byte[] idbyte = bean.getId().getBytes();
		String url2 = url + "?platcode=" + "YOUR_PLAT_CODE" + "&uId="
				+ URLEncoder.encode(ByteEncoder.encode(encryptDes(idbyte, "YOUR_DES_KEY")))
				+ "&phone=" + URLEncoder.encode(ByteEncoder.encode((bean.getPhoneNum()
                .getBytes())))
                + "&timestamp=" + System.currentTimeMillis()
                / 1000;
		Log.e("TAG", url2 + "====");
		return url2;
	}
    
    /**
     * DES加密，失败时返回null
     */
    public byte[] encryptDes(byte[] psw, String key) {
        byte[] result = null;
        try {
            SecureRandom random = new SecureRandom();
            DESKeySpec desKeySpec = new DESKeySpec(key.getBytes());
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
            SecretKey secretKey = keyFactory.generateSecret(desKeySpec);
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.ENCRYPT_MODE, secretKey, random);
            result = cipher.doFinal(psw);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public void setListener() {

        // Each client receives this fragment, so it can work on the webView and progressBar fields
        // declared below.
        webView.setWebChromeClient(new WelfareChromeClient(this));
		webView.setOnKeyListener(new WelfareKeyListener(this));
		webView.setDownloadListener(new WelfareDownloadListener(this));
        webView.setWebViewClient(new WelfareWebViewClient(this));

    }

    /**
     * These are package-private so the listener classes in this package can read them.
     */
    WebView webView;
    ProgressBar progressBar;
}
