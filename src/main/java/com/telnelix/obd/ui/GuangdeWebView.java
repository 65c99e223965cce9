/*
 * Loads a user redirect page in a WebView and passes the saved login's id and name as query
 * parameters. initView configures the WebView. initData parses the login JSON stored under "login"
 * in "local_data" with JsonUtils, then builds and loads the address. setListener wires chrome,
 * back-key, download and page clients, each given this fragment, so they can use the shared
 * webView and progressBar fields.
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
import com.telnelix.obd.utils.JsonUtils;

/**
 * 保养订单界面
 */
public class GuangdeWebView extends BaseFragment {

    public static final String CLASS_NAME = GuangdeWebView.class.getSimpleName();

    @Override
    public View onCreateView(LayoutInflater onCreateView, ViewGroup container, Bundle savedInstanceState) {
        rootView = onCreateView.inflate(R.layout.fragment_maintain_order_layout, container, false);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initTitle(title);
        initTitleLeft();
    }

    @Override
    @SuppressLint("NewApi")
    public void initView() {
        // The WebView is found through rootView, while the progress bar uses the base class's
        // findViewById.
        webView = (WebView) rootView.findViewById(R.id.maintain_order_webview);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);// 缩放至屏幕大小
        webView.getSettings().setBuiltInZoomControls(true);// 显示放大缩小按钮
        webView.getSettings().setSupportZoom(true);// 支持缩放
        webView.getSettings().setDomStorageEnabled(true);// 开启 DOM storage API
        webView.getSettings().setAllowContentAccess(true);
        webView.getSettings().setAllowFileAccessFromFileURLs(true);
        webView.getSettings().setAppCacheEnabled(false);
        webView.getSettings().setDatabaseEnabled(true);
        webView.getSettings().setUseWideViewPort(true);// 将图片调整到适合webview的大小
        webView.getSettings().setLayoutAlgorithm(
                WebSettings.LayoutAlgorithm.SINGLE_COLUMN);// 支持内容重新布局
        webView.getSettings().setGeolocationEnabled(true);// 定位
        // No-cache mode plus clearing cache and form data makes each visit fetch the page again.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.clearCache(true);
        webView.clearFormData();
    }

    private String url;
    private LoginBean loginBean;

    @Override
    public void initData() {
        // The login bean is read from stored JSON, not from the activity, and buildUrl reads it,
        // so it must be parsed first.
        loginBean = JsonUtils.parseObject(LoginBean.class, LocalDataStore.getString(getMActivity(), "local_data", "login"));
        webView.loadUrl(buildUrl("http://m.obd-platform.example/servlet/tbox/userSkipUrl"));
    }

    private String buildUrl(String url) {
        String id = loginBean.getId();
        String name = loginBean.getName();
        // The values are inserted as they are, without encoding: id "42" and name "ab" give
        // "…/userSkipUrl?id=42&name=ab".
        String url2 = url + "?id=" + id + "&name=" + name;
        Log.e("TAG", url2 + "=====url==");
        return url2;
    }

    @Override
    public void setListener() {
        webView.setWebChromeClient(new GuangdeChromeClient(this));
        webView.setOnKeyListener(new GuangdeBackKeyListener(this));
        webView.setDownloadListener(new GuangdeDownloadListener(this));

        webView.setWebViewClient(new GuangdeWebViewClient(this));
    }

    /**
     * These are package-private so the client classes in this package can update them.
     */
    WebView webView;
    ProgressBar progressBar;
    private String title;

}
