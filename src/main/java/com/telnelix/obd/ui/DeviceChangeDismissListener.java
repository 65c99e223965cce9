/*
 * When the success dialog from DeviceChangeResultListener is dismissed, performs a click on the
 * owning DeviceChange's toMainButton, running that button's own click handler.
 */
package com.telnelix.obd.ui;

import android.content.DialogInterface;

class DeviceChangeDismissListener implements DialogInterface.OnDismissListener {
    final DeviceChangeResultListener owner;

    DeviceChangeDismissListener(DeviceChangeResultListener deviceChangeResultListener) {
        owner = deviceChangeResultListener;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        owner.owner.toMainButton.performClick();
    }
}
