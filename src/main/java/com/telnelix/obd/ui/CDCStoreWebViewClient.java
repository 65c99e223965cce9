package com.telnelix.obd.ui;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.telnelix.obd.utils.DialogUtils;

/**
 * 商店页面：在本WebView内打开链接，加载完成或出错时关闭 initData 显示的加载框
 */
class CDCStoreWebViewClient extends WebViewClient {
    final CDCStore owner;

    CDCStoreWebViewClient(CDCStore cdcStore) {
        owner = cdcStore;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        DialogUtils.dismissLoading(owner.getMActivity());
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        DialogUtils.dismissLoading(owner.getMActivity());
    }
}
