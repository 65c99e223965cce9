/*
 * Runnable posted with a delay by DeivceActiveTipDialog. Running it calls finish on that activity.
 */
package com.telnelix.obd.ui.dialog;

class FinishTipRunnable implements Runnable {
    final DeivceActiveTipDialog activity;

    FinishTipRunnable(DeivceActiveTipDialog activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.finish();
    }

}
