/*
 * Maps a parsed send result to the car screen's success or failure view. Neither view is shown
 * when checkIsExist reports false.
 */
package com.telnelix.obd.ui;

import com.telnelix.obd.ui.callback.JsResultCallback;

import java.util.Map;

class OilStationListCarStateCallback implements JsResultCallback {
    OilStationListCarStateCallback(OilStationListCar car) {
        this.car = car;
    }

    final OilStationListCar car;

    @Override
    public void onSuccess(Map<String, String> json) {
        if (car.checkIsExist()) {
            car.showSendSuccess();
        }
    }

    @Override
    public void onError(Map<String, String> json) {
        if (car.checkIsExist()) {
            car.showSendFailure();
        }
    }
}
