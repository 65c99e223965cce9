/*
 * Receives a raw network reply for DeviceChange. Success logs it and passes it to handlerJson with
 * changeCallback, which is left to dismiss loading. Failure dismisses loading, logs the error and
 * shows a retry toast.
 */
package com.telnelix.obd.ui;

import com.android.http.NavigationCallback;
import com.common.log.util.Logger;
import com.telnelix.obd.utils.DialogUtils;

class DeviceChangeWayCallback extends NavigationCallback {
    final DeviceChange owner;

    DeviceChangeWayCallback(DeviceChange deviceChange) {
        owner = deviceChange;
    }

    @Override
    public void onSuccess(String result) {
        Logger.debug(result);
        owner.handlerJson(result, owner.changeCallback);
    }

    @Override
    public void onFailure(Throwable throwable, String result) {
        DialogUtils.dismissLoading(owner.getMActivity());

        Logger.error(result, new Exception(throwable));
        DialogUtils.showToast(owner.getMActivity(),
                "当前网络不给力,请稍后重试!");
    }
}
