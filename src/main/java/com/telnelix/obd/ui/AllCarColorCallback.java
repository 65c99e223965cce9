package com.telnelix.obd.ui;

import com.android.http.NavigationCallback;
import com.common.log.util.Logger;
import com.telnelix.obd.utils.DialogUtils;

/**
 * /tbox/allCarColor 的回调：成功交给 CarColorModify.success 填充颜色列表
 */
class AllCarColorCallback extends NavigationCallback {
    final CarColorModify owner;

    AllCarColorCallback(CarColorModify carColorModify) {
        owner = carColorModify;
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
