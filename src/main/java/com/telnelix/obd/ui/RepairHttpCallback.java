package com.telnelix.obd.ui;

import com.android.http.NavigationCallback;
import com.common.log.util.Logger;
import com.telnelix.obd.ui.callback.JsResultCallback;
import com.telnelix.obd.utils.DialogUtils;

import java.util.Map;

/**
 * Result handler for cancelling the reservation: on success the reservation is requested again,
 * so the screen shows the add-reservation prompt.
 */
class RepairHttpCallback extends NavigationCallback implements JsResultCallback {
    final CarMaintenaceRepairInfo info;

    RepairHttpCallback(CarMaintenaceRepairInfo carMaintenaceRepairInfo) {
        this.info = carMaintenaceRepairInfo;
    }

    @Override
    public void onSuccess(String t) {
        DialogUtils.dismissLoading(this.info.getMActivity());
        Logger.log(t);
        this.info.handlerJson(t, this);
    }

    @Override
    public void onFailure(Throwable t, String errorNo) {
        DialogUtils.dismissLoading(this.info.getMActivity());
        Logger.logError(errorNo, new Exception(t));
        DialogUtils.showToast(this.info.getMActivity(), "当前网络不给力");
    }

    @Override
    public void onSuccess(Map<String, String> result) {
        DialogUtils.showToast(this.info.getMActivity(), result.get("message"));
        DialogUtils.showLoading(this.info.getMActivity());
        this.info.getMActivity().postRequest("/tbox/reservation", this.info.reserveCallback);
    }

    @Override
    public void onError(Map<String, String> result) {
        DialogUtils.showToast(this.info.getMActivity(), result.get("message"));
    }
}
