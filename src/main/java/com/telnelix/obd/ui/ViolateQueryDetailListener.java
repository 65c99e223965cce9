/*
 * Result callback for ViolateQueryDetail with empty success and error handlers, so results
 * delivered to it have no effect.
 */
package com.telnelix.obd.ui;

import com.telnelix.obd.ui.callback.JsResultCallback;

import java.util.Map;

class ViolateQueryDetailListener implements JsResultCallback {

    final ViolateQueryDetail detail;

    ViolateQueryDetailListener(ViolateQueryDetail detail) {
        this.detail = detail;
    }

    @Override
    public void onSuccess(Map<String, String> data) {
    }

    @Override
    public void onError(Map<String, String> data) {
    }
}
