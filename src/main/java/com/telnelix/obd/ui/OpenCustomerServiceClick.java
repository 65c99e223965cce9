/*
 * Opens the CustomerService screen through the hosting activity's showFragment, passing the class,
 * its TAG, the value 1 and true.
 */
package com.telnelix.obd.ui;

import android.view.View;

class OpenCustomerServiceClick implements View.OnClickListener {
    final CarMaintenaceRepairInfo info;

    OpenCustomerServiceClick(CarMaintenaceRepairInfo carMaintenaceRepairInfo) {
        this.info = carMaintenaceRepairInfo;
    }

    @Override
    public void onClick(View v) {
        this.info.getMActivity().showFragment(CustomerService.class, CustomerService.TAG, 1, true);
    }
}
