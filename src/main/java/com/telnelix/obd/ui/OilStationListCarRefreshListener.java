/*
 * Click handler that calls navigateToStation directly, without the expand animation that otherwise
 * leads to it.
 */
package com.telnelix.obd.ui;

import android.view.View;

class OilStationListCarRefreshListener implements View.OnClickListener {
    OilStationListCarRefreshListener(OilStationListCar car) {
        this.car = car;
    }

    final OilStationListCar car;

    @Override
    public void onClick(View v) {
        car.navigateToStation();
    }
}
