/*
 * Result callback for ViolateMessageListDetail whose success and error handlers both do nothing,
 * so any result it receives is dropped.
 */
package com.telnelix.obd.ui;

import com.telnelix.obd.ui.callback.JsResultCallback;

import java.util.Map;

class ViolateMessageDetailListener implements JsResultCallback {

    final ViolateMessageListDetail detail;

    ViolateMessageDetailListener(ViolateMessageListDetail detail) {
        this.detail = detail;
    }

    @Override
    public void onSuccess(Map<String, String> data) {
    }

    @Override
    public void onError(Map<String, String> data) {
    }
}
