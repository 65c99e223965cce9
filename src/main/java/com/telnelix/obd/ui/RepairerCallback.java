package com.telnelix.obd.ui;

import com.android.http.NavigationCallback;
import com.common.log.util.Logger;

/**
 * Nearby 4S shops; the list goes to the page's success(), which fills the other-shop list.
 */
class RepairerCallback extends NavigationCallback {
    final AddCarMaintainReserve reserve;

    RepairerCallback(AddCarMaintainReserve reserve) {
        this.reserve = reserve;
    }

    @Override
    public void onSuccess(String content) {
        Logger.log(content);
        reserve.handlerJson(content, null);
    }

    @Override
    public void onFailure(Throwable cause, String content) {
        Logger.log(content, new Exception(cause));
    }
}
