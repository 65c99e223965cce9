package com.telnelix.obd.ui;

import com.android.http.NavigationCallback;
import com.common.log.util.Logger;
import com.telnelix.obd.utils.DialogUtils;

/**
 * 带屏终端绑定的回调：成功交给 ScreenDevice.success 保存登录信息并提示
 */
class DeviceBindListener extends NavigationCallback {
    final ScreenDevice owner;

    DeviceBindListener(ScreenDevice screenDevice) {
        owner = screenDevice;
    }

    @Override
    public void onSuccess(String json) {
        DialogUtils.dismissLoading(owner.getMActivity());
        Logger.debug(json);
        owner.handlerJson(json, null);
    }

    @Override
    public void onFailure(Throwable error, String message) {
        DialogUtils.dismissLoading(owner.getMActivity());
        Logger.error(message, new Exception(error));
        DialogUtils.showToast(owner.getMActivity(), "当前网络不给力");
    }
}
