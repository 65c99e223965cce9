/*
 * Receives a raw network reply for DeviceChange. Success logs it and passes it to handlerJson with
 * the owner's bindCallback. Failure logs the error and toasts without dismissing any loading
 * dialog.
 */
package com.telnelix.obd.ui;

import com.android.http.NavigationCallback;
import com.common.log.util.Logger;
import com.telnelix.obd.utils.DialogUtils;

class DeviceChangeViewCallback extends NavigationCallback {
    final DeviceChange owner;

    DeviceChangeViewCallback(DeviceChange deviceChange) {
        owner = deviceChange;
    }

    @Override
    public void onSuccess(String result) {
        Logger.debug(result);

        owner.handlerJson(result, owner.bindCallback);
    }

    @Override
    public void onFailure(Throwable throwable, String result) {
        Logger.error(result, new Exception(throwable));
        DialogUtils.showToast(owner.getMActivity(), "当前网络不给力");
    }
}
