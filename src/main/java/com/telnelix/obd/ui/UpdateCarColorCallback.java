package com.telnelix.obd.ui;

import com.android.http.NavigationCallback;
import com.common.log.util.Logger;
import com.telnelix.obd.utils.DialogUtils;

/**
 * /tbox/updateCar（color）的回调：结果交给 colorSelectListener
 */
class UpdateCarColorCallback extends NavigationCallback {
    final CarColorModify owner;

    UpdateCarColorCallback(CarColorModify carColorModify) {
        owner = carColorModify;
    }

    @Override
    public void onSuccess(String json) {
        DialogUtils.dismissLoading(owner.getMActivity());
        Logger.debug(json);
        owner.handlerJson(json, owner.colorSelectListener);
    }

    @Override
    public void onFailure(Throwable error, String message) {
        DialogUtils.dismissLoading(owner.getMActivity());
        Logger.error(message, new Exception(error));
        DialogUtils.showToast(owner.getMActivity(), "当前网络不给力");
    }
}
