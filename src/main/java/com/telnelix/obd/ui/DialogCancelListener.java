package com.telnelix.obd.ui;

import android.content.DialogInterface;

class DialogCancelListener implements DialogInterface.OnClickListener {
    final MaintenanceMessageList owner;

    DialogCancelListener(MaintenanceMessageList owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Only the dialog is dismissed. The owner's list and state stay untouched.
        dialog.dismiss();
    }
}
