package com.telnelix.obd.ui;

import com.android.http.NavigationCallback;
import com.common.log.util.Logger;
import com.telnelix.obd.utils.DialogUtils;

/**
 * 一体机绑定请求的回调：结果交给 responseCallback
 */
class DeviceCarRequestCallback extends NavigationCallback {
    final DeviceCarActive owner;

    DeviceCarRequestCallback(DeviceCarActive deviceCarActive) {
        owner = deviceCarActive;
    }

    @Override
    public void onSuccess(String json) {
        DialogUtils.dismissLoading(owner.getMActivity());
        Logger.debug(json);
        owner.handlerJson(json, owner.responseCallback);
    }

    @Override
    public void onFailure(Throwable error, String message) {
        DialogUtils.dismissLoading(owner.getMActivity());
        Logger.error(message, new Exception(error));
        DialogUtils.showToast(owner.getMActivity(), "当前网络不给力,请稍后重试!");
    }
}
