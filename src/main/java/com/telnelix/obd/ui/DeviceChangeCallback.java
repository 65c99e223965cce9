/*
 * Receives the raw reply to a device change request. Success dismisses loading, logs the text and
 * passes it to handlerJson with no result callback. Failure dismisses loading, logs the error and
 * shows a toast.
 */
package com.telnelix.obd.ui;

import com.android.http.NavigationCallback;
import com.common.log.util.Logger;
import com.telnelix.obd.utils.DialogUtils;

class DeviceChangeCallback extends NavigationCallback {
    final DeviceChange owner;

    DeviceChangeCallback(DeviceChange deviceChange) {
        owner = deviceChange;
    }

    @Override
    public void onSuccess(String result) {
        DialogUtils.dismissLoading(owner.getMActivity());
        Logger.debug(result);
        owner.handlerJson(result, null);
    }

    @Override
    public void onFailure(Throwable throwable, String result) {
        DialogUtils.dismissLoading(owner.getMActivity());

        Logger.error(result, new Exception(throwable));
        DialogUtils.showToast(owner.getMActivity(), "当前网络不给力");
    }
}
