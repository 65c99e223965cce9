package com.telnelix.obd.ui;

import com.telnelix.obd.utils.DialogUtils;

/**
 * Delayed dismissal after the page finishes.
 */
class PageFinishedHideTask implements Runnable {
    final MeterWebViewClient owner;

    PageFinishedHideTask(MeterWebViewClient owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        DialogUtils.dismissLoading(owner.owner.getMActivity());
    }
}
