/*
 * Maps a parsed load result to the map screen's result or error view. Neither view is shown when
 * checkIsExist reports false.
 */
package com.telnelix.obd.ui;

import com.telnelix.obd.ui.callback.JsResultCallback;

import java.util.Map;

class OilStationMapCarStateCallback implements JsResultCallback {
    OilStationMapCarStateCallback(OilStationMapCar car) {
        this.car = car;
    }

    final OilStationMapCar car;

    @Override
    public void onSuccess(Map<String, String> json) {
        if (car.checkIsExist()) {
            car.showResult();
        }
    }

    @Override
    public void onError(Map<String, String> json) {
        if (car.checkIsExist()) {
            car.showError();
        }
    }
}
