package com.telnelix.obd.ui;

import com.telnelix.obd.utils.DialogUtils;

/**
 * Delayed dismissal after a load error.
 */
class ReceivedErrorHideTask implements Runnable {
    final MeterWebViewClient owner;

    ReceivedErrorHideTask(MeterWebViewClient owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        DialogUtils.dismissLoading(owner.owner.getMActivity());
    }
}
