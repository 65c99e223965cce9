package com.telnelix.obd.ui;

import com.telnelix.obd.ui.callback.JsResultCallback;

import java.util.Map;

/**
 * Result callback of the car-condition detail; both results leave the page as it is.
 */
class DetailResultCallback implements JsResultCallback {
    final CarConditionListDetail detail;

    DetailResultCallback(CarConditionListDetail detail) {
        this.detail = detail;
    }

    @Override
    public void onSuccess(Map<String, String> data) {
    }

    @Override
    public void onError(Map<String, String> data) {
    }
}
