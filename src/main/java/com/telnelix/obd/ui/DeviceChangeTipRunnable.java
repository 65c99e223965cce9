/*
 * Runs after the delay that DeviceChangeBindResultListener.onError sets. It dismisses the loading
 * dialog and opens RegisterTipDialog with the error data's "message" as its "tip" extra.
 */
package com.telnelix.obd.ui;

import android.content.Intent;

import com.telnelix.obd.ui.dialog.RegisterTipDialog;
import com.telnelix.obd.utils.DialogUtils;

import java.util.Map;

class DeviceChangeTipRunnable implements Runnable {
    final DeviceChangeBindResultListener owner;

    /**
     * The error reply, as a raw Map; its "message" value is cast to String when run.
     */
    private final Map data;

    DeviceChangeTipRunnable(DeviceChangeBindResultListener deviceChangeBindResultListener, Map data) {
        owner = deviceChangeBindResultListener;
        this.data = data;
    }

    @Override
    public void run() {
        DialogUtils.dismissLoading(owner.owner.getMActivity());
        Intent intent = new Intent(owner.owner.getMActivity(),
                RegisterTipDialog.class);
        intent.putExtra("tip", (String) data.get("message"));
        owner.owner.getMActivity().startActivity(intent);
    }
}
