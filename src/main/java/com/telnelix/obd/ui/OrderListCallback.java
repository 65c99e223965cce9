package com.telnelix.obd.ui;

import com.android.http.NavigationCallback;
import com.common.log.util.Logger;
import com.telnelix.obd.utils.DialogUtils;

/**
 * Order list result; success passes no callback to handlerJson, so the list's success() fills it.
 */
class OrderListCallback extends NavigationCallback {

    final CommonOrderList orderList;

    OrderListCallback(final CommonOrderList orderList) {
        this.orderList = orderList;
    }

    @Override
    public void onSuccess(String json) {
        orderList.handlerJson(json, null);
    }

    @Override
    public void onFailure(Throwable t, String strMsg) {
        Logger.logError(strMsg, new Exception(t));
        DialogUtils.showToast(orderList.getMActivity(), "当前网络不给力");
    }
}
