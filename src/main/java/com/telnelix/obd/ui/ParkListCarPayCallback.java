/*
 * Result of the ParkListCar send request. Success shows the sent state and an error shows the
 * failure state, but either only when car.checkIsExist() returns true.
 */
package com.telnelix.obd.ui;

import com.telnelix.obd.ui.callback.JsResultCallback;

import java.util.Map;

class ParkListCarPayCallback implements JsResultCallback {

    final ParkListCar car;

    ParkListCarPayCallback(final ParkListCar car) {
        this.car = car;
    }

    @Override
    public void onSuccess(Map<String, String> result) {
        if (car.checkIsExist()) {
            car.showSendSuccess();
        }
    }

    @Override
    public void onError(Map<String, String> result) {
        if (car.checkIsExist()) {
            car.showSendFailure();
        }
    }
}
