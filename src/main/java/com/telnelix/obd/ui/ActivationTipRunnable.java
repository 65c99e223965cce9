/*
 * Runs after the delay that DeviceActivationResultListener.onError schedules. It dismisses the
 * loading dialog and opens RegisterTipDialog as an activity, with the activation-failure tip
 * string from resources as its "tip" extra.
 */
package com.telnelix.obd.ui;

import android.content.Intent;

import com.telnelix.obd.android.R;
import com.telnelix.obd.ui.dialog.RegisterTipDialog;
import com.telnelix.obd.utils.DialogUtils;

class ActivationTipRunnable implements Runnable {
    final DeviceActivationResultListener owner;

    ActivationTipRunnable(DeviceActivationResultListener deviceActivationResultListener) {
        owner = deviceActivationResultListener;
    }

    @Override
    public void run() {
        // Dismissing here rather than in onError keeps the loading dialog up during the 5000 ms
        // wait.
        DialogUtils.dismissLoading(owner.owner.getMActivity());
        Intent intent = new Intent(owner.owner.getMActivity(),
                RegisterTipDialog.class);
        intent.putExtra("tip", owner.owner.getString(R.string.jihuo_failture_tip));
        owner.owner.getMActivity().startActivity(intent);
    }
}
