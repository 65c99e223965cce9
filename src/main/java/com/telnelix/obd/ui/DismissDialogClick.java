package com.telnelix.obd.ui;

import android.content.DialogInterface;

/**
 * Closes the cancel dialog and keeps the reservation.
 */
class DismissDialogClick implements DialogInterface.OnClickListener {
    final CarMaintenaceRepairInfo info;

    DismissDialogClick(CarMaintenaceRepairInfo carMaintenaceRepairInfo) {
        this.info = carMaintenaceRepairInfo;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
