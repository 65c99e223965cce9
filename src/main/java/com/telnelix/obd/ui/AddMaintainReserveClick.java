package com.telnelix.obd.ui;

import android.os.Bundle;
import android.view.View;

/**
 * Opens the reservation form from the repair info screen; the reservation id (empty when there is
 * none) goes along, so the user's one reservation is written again.
 */
class AddMaintainReserveClick implements View.OnClickListener {
    final CarMaintenaceRepairInfo info;

    AddMaintainReserveClick(CarMaintenaceRepairInfo carMaintenaceRepairInfo) {
        this.info = carMaintenaceRepairInfo;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putString("reserveId", this.info.reserveId);
        this.info.getMActivity().showFragmentWithArguments(AddCarMaintainReserve.class, AddCarMaintainReserve.simpleName, 1, true, bundle);
    }
}
