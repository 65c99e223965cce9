package com.telnelix.obd.ui;

import com.android.http.NavigationCallback;
import com.common.log.util.Logger;

/**
 * Reservable days of the chosen 4S shop for the calendar; they go to dateSelectCallback.
 */
class FourSCallback extends NavigationCallback {
    final AddCarMaintainReserve reserve;

    FourSCallback(AddCarMaintainReserve reserve) {
        this.reserve = reserve;
    }

    @Override
    public void onSuccess(String content) {
        Logger.log(content);
        reserve.handlerJson(content, reserve.dateSelectCallback);
    }

    @Override
    public void onFailure(Throwable cause, String content) {
        Logger.log(content, new Exception(cause));
    }
}
