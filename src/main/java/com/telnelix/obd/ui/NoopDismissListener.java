package com.telnelix.obd.ui;

import android.content.DialogInterface;

/**
 * Closing this dialog triggers no further action.
 */
class NoopDismissListener implements DialogInterface.OnDismissListener {
    final MemberPayOrder owner;

    NoopDismissListener(MemberPayOrder owner) {
        this.owner = owner;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {

    }
}
