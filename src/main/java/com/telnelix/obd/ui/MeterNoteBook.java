/*
 * Shows the instrument manual, an HTML page bundled in the app's assets, in a WebView titled 仪表手册.
 * initView finds the WebView. initData enables JavaScript and content access, attaches a
 * MeterWebViewClient built with this fragment and a default WebChromeClient, and then loads the
 * asset page.
 */
package com.telnelix.obd.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.telnelix.obd.android.R;

/**
 * 仪表手册
 *
 */
public class MeterNoteBook extends BaseFragment {

    public static final String TAG = MeterNoteBook.class.getSimpleName();

    private WebView webView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_meter_notebook, container, false);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initTitle("仪表手册");
        initTitleLeft();
    }

    @Override
    public void initView() {
        webView = (WebView) findViewById(R.id.wv_meter_webview);
    }

    /**
     * The lint suppressions cover turning on JavaScript and the API-level warning for the settings
     * used here.
     */
    @SuppressLint({"SetJavaScriptEnabled", "NewApi"})
    @Override
    public void initData() {

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setAllowContentAccess(true);
        webView.setWebViewClient(new MeterWebViewClient(this));
        webView.setWebChromeClient(new WebChromeClient());
        try {
            webView.loadUrl("file:///android_asset/yibiaoshouce/yibiaoshouce.html");
        } catch (Exception e) {

        }

    }

    @Override
    public void setListener() {

    }

}
