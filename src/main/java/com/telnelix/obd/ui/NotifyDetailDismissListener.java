/*
 * Whenever the detail dialog is dismissed, the activity switches back to the Main fragment through
 * showFragment.
 */
package com.telnelix.obd.ui;

import android.content.DialogInterface;

class NotifyDetailDismissListener implements DialogInterface.OnDismissListener {
    NotifyDetailDismissListener(NotifyInformationDetail detail) {
        this.detail = detail;
    }

    final NotifyInformationDetail detail;

    @Override
    public void onDismiss(DialogInterface arg0) {
        detail.getMActivity().showFragment(Main.class, Main.className, 1, true);
    }
}
