package com.telnelix.obd.ui;

import java.util.Map;

import com.telnelix.obd.ui.callback.JsResultCallback;

class NotifyClearCallback implements JsResultCallback {
    final NotifyInformation owner;

    NotifyClearCallback(NotifyInformation owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(Map<String, String> map) {
        owner.messages.clear();
        // The adapter must be notified after clear(), or the list view keeps drawing rows for data
        // that is gone.
        owner.adapter.notifyDataSetChanged();
    }

    @Override
    public void onError(Map<String, String> map) {
    }
}
