package com.telnelix.obd.ui;

import com.android.http.NavigationCallback;
import com.common.log.util.Logger;
import com.telnelix.obd.utils.DialogUtils;

/**
 * /obd/carModel 的回调：成功交给 CarBrandList.success 填充品牌列表
 */
class CarModelCallback extends NavigationCallback {
    final CarBrandList owner;

    CarModelCallback(CarBrandList carBrandList) {
        owner = carBrandList;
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
