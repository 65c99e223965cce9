package com.telnelix.obd.ui;

import android.content.DialogInterface;

/**
 * Refreshes the VIP level whenever this dialog closes, by any means.
 */
class PayOrderDismissListener implements DialogInterface.OnDismissListener {
    final MemberPayOrder owner;

    PayOrderDismissListener(MemberPayOrder owner) {
        this.owner = owner;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        owner.updateVipLevel();
    }
}
