/*
 * Opens the maintenance screen (CarMaintain) through the hosting activity's showFragment, passing
 * the class, its TAG, the value 1 and true.
 */
package com.telnelix.obd.ui;

import android.view.View;

class OpenCarMaintainClick implements View.OnClickListener {
    final CarMaintenaceRepairInfo info;

    OpenCarMaintainClick(CarMaintenaceRepairInfo carMaintenaceRepairInfo) {
        this.info = carMaintenaceRepairInfo;
    }

    @Override
    public void onClick(View v) {
        this.info.getMActivity().showFragment(CarMaintain.class, CarMaintain.TAG, 1, true);
    }
}
