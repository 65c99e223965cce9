package com.telnelix.obd.ui;

import android.view.View;

/**
 * Asks whether to cancel the reservation.
 */
class CancelReserveClick implements View.OnClickListener {
    final CarMaintenaceRepairInfo info;

    CancelReserveClick(CarMaintenaceRepairInfo carMaintenaceRepairInfo) {
        this.info = carMaintenaceRepairInfo;
    }

    @Override
    public void onClick(View v) {
        this.info.showCancelDialog();
    }
}
