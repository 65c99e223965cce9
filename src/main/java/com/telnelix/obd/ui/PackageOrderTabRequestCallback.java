/*
 * Network callback for PackageOrderTab. On success it passes the JSON to the tab's handlerJson
 * with no result callback; on failure it logs and shows a network toast. Neither path dismisses a
 * loading dialog.
 */
package com.telnelix.obd.ui;

import com.android.http.NavigationCallback;
import com.common.log.util.Logger;
import com.telnelix.obd.utils.DialogUtils;

class PackageOrderTabRequestCallback extends NavigationCallback {

    final PackageOrderTab tab;

    PackageOrderTabRequestCallback(final PackageOrderTab tab) {
        this.tab = tab;
    }

    @Override
    public void onSuccess(String json) {
        tab.handlerJson(json, null);
    }

    @Override
    public void onFailure(Throwable t, String strMsg) {
        Logger.logError(strMsg, new Exception(t));
        DialogUtils.showToast(tab.getMActivity(), "当前网络不给力");
    }
}
