/*
 * Network callback for a package order request. Both outcomes dismiss the loading dialog first. On
 * success it logs the JSON and hands it to the fragment's handlerJson with orderCallback; on
 * failure it logs the error and shows a network toast.
 */
package com.telnelix.obd.ui;

import com.android.http.NavigationCallback;
import com.common.log.util.Logger;
import com.telnelix.obd.utils.DialogUtils;

class PackageOrderRequestCallback extends NavigationCallback {

    final PackageOrderFragment fragment;

    PackageOrderRequestCallback(final PackageOrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String json) {
        DialogUtils.dismissLoading(fragment.getMActivity());
        Logger.logInfo(json);
        fragment.handlerJson(json, fragment.orderCallback);
    }

    @Override
    public void onFailure(Throwable t, String strMsg) {
        DialogUtils.dismissLoading(fragment.getMActivity());
        // The Throwable is wrapped in a new Exception so the logger gets an Exception.
        Logger.logError(strMsg, new Exception(t));
        DialogUtils.showToast(fragment.getMActivity(), "当前网络不给力");
    }
}
