/*
 * Click handler that reloads the map screen by calling refresh on the held OilStationMapCar.
 */
package com.telnelix.obd.ui;

import android.view.View;

class OilStationMapCarRefreshListener implements View.OnClickListener {
    OilStationMapCarRefreshListener(OilStationMapCar car) {
        this.car = car;
    }

    final OilStationMapCar car;

    @Override
    public void onClick(View v) {
        car.refresh();
    }
}
