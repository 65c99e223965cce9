package com.telnelix.obd.ui;

import com.android.http.NavigationCallback;
import com.common.log.util.Logger;
import com.telnelix.obd.utils.DialogUtils;

/**
 * Order submit result of the package page; the loading dialog is dismissed on both paths, and
 * failure shows a network toast.
 */
class BuyWebViewResponseListener extends NavigationCallback {

    final BuyWebViewPackage owner;

    BuyWebViewResponseListener(final BuyWebViewPackage owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(String json) {
        DialogUtils.dismissLoading(owner.getMActivity());
        Logger.logInfo(json);
        owner.handlerJson(json, owner.dataCallback);
    }

    @Override
    public void onFailure(Throwable t, String strMsg) {
        DialogUtils.dismissLoading(owner.getMActivity());
        Logger.logError(strMsg, new Exception(t));
        DialogUtils.showToast(owner.getMActivity(), "当前网络不给力");
    }
}
