package com.telnelix.obd.ui;

import com.telnelix.obd.ui.callback.JsResultCallback;
import com.telnelix.obd.utils.DialogUtils;

import java.util.Map;

/**
 * Reservation saved: toast and back to the service info page. Otherwise the server message.
 */
class ReserveCallback implements JsResultCallback {
    final AddCarMaintainReserve reserve;

    ReserveCallback(AddCarMaintainReserve reserve) {
        this.reserve = reserve;
    }

    @Override
    public void onSuccess(Map<String, String> data) {
        DialogUtils.showToast(reserve.getMActivity(), "预约成功");
        reserve.getMActivity().onBackPressed();
    }

    @Override
    public void onError(Map<String, String> data) {
        DialogUtils.showToast(reserve.getMActivity(), data.get("message"));
    }
}
