/*
 * Positive button handler for the station confirm dialog. It starts the fly-to-car animation from
 * the row view stored in containerView.
 */
package com.telnelix.obd.ui;

import android.content.DialogInterface;

class OilStationDeleteConfirmListener implements DialogInterface.OnClickListener {
    OilStationDeleteConfirmListener(OilStationListCar car) {
        this.car = car;
    }

    final OilStationListCar car;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        car.startFlyToCar(car.containerView);
    }
}
