/*
 * Opens the add-record screen (CarMaintainAddRecord) through the hosting activity's showFragment,
 * passing the class, its TAG, the value 1 and true.
 */
package com.telnelix.obd.ui;

import android.view.View;

class OpenAddRecordClick implements View.OnClickListener {
    final CarMaintenaceRepairInfo info;

    OpenAddRecordClick(CarMaintenaceRepairInfo carMaintenaceRepairInfo) {
        this.info = carMaintenaceRepairInfo;
    }

    @Override
    public void onClick(View v) {
        this.info.getMActivity().showFragment(CarMaintainAddRecord.class, CarMaintainAddRecord.TAG, 1, true);
    }
}
