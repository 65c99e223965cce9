/*
 * Shows the membership-privilege page in a WebView under the title 会员特权. initView looks up the
 * WebView, and onActivityCreated sets the title bar and then calls loadPrivilegePage, which needs
 * webView to be set already. The page is fetched fresh from the network each time. Key presses on
 * the view go to a BackKeyListener built with this fragment.
 */
package com.telnelix.obd.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.android.http.HttpManager;
import com.common.log.util.Logger;
import com.telnelix.obd.android.R;

/**
 * 会员详情
 *
 */
public class MemberDetail extends BaseFragment {

    public static final String TAG = MemberDetail.class.getSimpleName();

    WebView webView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Logger.log("onCreateView()");
        rootView = inflater.inflate(R.layout.fragment_illegal_commission, container, false);
        return rootView;
    }

    @Override
    public void initView() {
        webView = (WebView) findViewById(R.id.wv_illeagl_commission);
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
        initTitle("会员特权");
        initTitleLeft();
        loadPrivilegePage();
    }

    private void loadPrivilegePage(){
        webView.getSettings().setBuiltInZoomControls(true);//显示放大缩小工具
        webView.getSettings().setJavaScriptEnabled(true);//支持js
        // History, form data and the cache are all cleared before loading. Together with
        // LOAD_NO_CACHE below, this means the page is always fetched from the network and never
        // shown from an earlier copy.
        webView.clearHistory();
        webView.clearFormData();
        webView.clearCache(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);//不使用缓存,只从网络获取数据.

        webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        // A plain WebViewClient keeps links on the page opening inside this WebView instead of in
        // an external browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(HttpManager.serverUrl("http://203.0.113.10:8780/m/resources/vipPrivilegeInfo.html"));
        webView.setOnKeyListener(new BackKeyListener(this));

    }

}
