/*
 * Dismiss listener for the success dialog shown by DeviceChangeBindResultListener; on dismissal,
 * it performs a click on the owning DeviceChange's toMainButton.
 */
package com.telnelix.obd.ui;

import android.content.DialogInterface;

class DeviceChangeSuccessDismissListener implements DialogInterface.OnDismissListener {
    final DeviceChangeBindResultListener owner;

    DeviceChangeSuccessDismissListener(DeviceChangeBindResultListener deviceChangeBindResultListener) {
        owner = deviceChangeBindResultListener;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        owner.owner.toMainButton.performClick();
    }
}
