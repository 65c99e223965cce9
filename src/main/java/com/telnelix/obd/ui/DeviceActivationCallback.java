/*
 * Receives the raw activation reply. Success logs it and forwards it to handlerJson with the
 * owner's activationCallback. Failure dismisses the loading dialog, logs the error and shows a
 * retry toast.
 */
package com.telnelix.obd.ui;

import com.android.http.NavigationCallback;
import com.common.log.util.Logger;
import com.telnelix.obd.utils.DialogUtils;

class DeviceActivationCallback extends NavigationCallback {
    final DeviceActivation owner;

    DeviceActivationCallback(DeviceActivation deviceActivation) {
        owner = deviceActivation;
    }

    @Override
    public void onSuccess(String result) {

        // The loading dialog is left open here; closing it is up to the result callback given to
        // handlerJson.
        Logger.debug(result);

        owner.handlerJson(result, owner.activationCallback);
    }

    @Override
    public void onFailure(Throwable throwable, String result) {
        DialogUtils.dismissLoading(owner.getMActivity());

        Logger.error(result, new Exception(throwable));
        DialogUtils.showToast(owner.getMActivity(), "当前网络不给力,请稍后重试!");
    }
}
