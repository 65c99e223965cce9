package com.telnelix.obd.ui;

import com.android.http.NavigationCallback;
import com.common.log.util.Logger;
import com.telnelix.obd.utils.DialogUtils;

/**
 * Reply to the submitted reservation; the result goes to reserveCallback.
 */
class OtherFourSCallback extends NavigationCallback {
    final AddCarMaintainReserve reserve;

    OtherFourSCallback(AddCarMaintainReserve reserve) {
        this.reserve = reserve;
    }

    @Override
    public void onSuccess(String content) {
        DialogUtils.dismissLoading(reserve.getMActivity());
        Logger.log(content);
        reserve.handlerJson(content, reserve.reserveCallback);
    }

    @Override
    public void onFailure(Throwable cause, String content) {
        DialogUtils.dismissLoading(reserve.getMActivity());
        Logger.log(content, new Exception(cause));
        DialogUtils.showToast(reserve.getMActivity(), "当前网络不给力");
    }
}
