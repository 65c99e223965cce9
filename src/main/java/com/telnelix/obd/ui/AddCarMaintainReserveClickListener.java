/*
 * Click handler that collapses the expanded sections of the held AddCarMaintainReserve screen by
 * calling hideExpandedLayouts on every click.
 */
package com.telnelix.obd.ui;

import android.view.View;

class AddCarMaintainReserveClickListener implements View.OnClickListener {
    AddCarMaintainReserveClickListener(AddCarMaintainReserve reserve) {
        this.reserve = reserve;
    }

    final AddCarMaintainReserve reserve;

    @Override
    public void onClick(View v) {
        reserve.hideExpandedLayouts();
    }
}
