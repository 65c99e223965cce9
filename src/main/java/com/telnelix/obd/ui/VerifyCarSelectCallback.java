package com.telnelix.obd.ui;

import com.android.http.NavigationCallback;
import com.common.log.util.Logger;

/**
 * /obd/carModelByVin 的回调：结果交给 carListListener
 */
class VerifyCarSelectCallback extends NavigationCallback {
    final VerifyCar owner;

    VerifyCarSelectCallback(VerifyCar verifyCar) {
        owner = verifyCar;
    }

    @Override
    public void onSuccess(String json) {
        Logger.debug(json);
        owner.handlerJson(json, owner.carListListener);
    }

    @Override
    public void onFailure(Throwable error, String message) {
        Logger.error(message, new Exception(error));
    }
}
