package com.telnelix.obd.ui;

import android.os.Bundle;
import android.view.View;

/**
 * Opens the reservation form for the current reservation, whose id goes along.
 */
class ModifyReserveClick implements View.OnClickListener {
    final CarMaintenaceRepairInfo info;

    ModifyReserveClick(CarMaintenaceRepairInfo carMaintenaceRepairInfo) {
        this.info = carMaintenaceRepairInfo;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putString("reserveId", this.info.reserveId);
        this.info.getMActivity().showFragmentWithArguments(AddCarMaintainReserve.class, AddCarMaintainReserve.simpleName, 1, true, bundle);
    }
}
