package com.telnelix.obd.ui;

import com.android.http.NavigationCallback;
import com.common.log.util.Logger;
import com.telnelix.obd.utils.DialogUtils;

/**
 * Request callback of the car-condition detail; a reply goes to CarConditionListDetail.success.
 */
class DetailRequestCallback extends NavigationCallback {
    final CarConditionListDetail detail;

    DetailRequestCallback(CarConditionListDetail detail) {
        this.detail = detail;
    }

    @Override
    public void onSuccess(String json) {
        DialogUtils.dismissLoading(detail.getMActivity());
        detail.handlerJson(json, null);
    }

    @Override
    public void onFailure(Throwable t, String strMsg) {
        DialogUtils.dismissLoading(detail.getMActivity());
        Logger.error(strMsg, new Exception(t));
        DialogUtils.showToast(detail.getMActivity(), "当前网络不给力");
    }
}
