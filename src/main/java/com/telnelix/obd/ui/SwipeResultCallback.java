package com.telnelix.obd.ui;

import com.telnelix.obd.ui.callback.JsResultCallback;

import java.util.Map;

/**
 * Empties the fault list after the server has deleted all faults of the type.
 */
class SwipeResultCallback implements JsResultCallback {
    final FaultList owner;

    SwipeResultCallback(FaultList owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(Map<String, String> result) {
        owner.faults.clear();
        owner.faultAdapter.notifyDataSetChanged();
    }

    @Override
    public void onError(Map<String, String> result) {
    }
}
