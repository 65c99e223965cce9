/*
 * Back button handler that forwards to the hosting activity's onBackPressed, as the system back
 * key would.
 */
package com.telnelix.obd.ui;

import android.view.View;

class OilStationListCarBackListener implements View.OnClickListener {
    OilStationListCarBackListener(OilStationListCar car) {
        this.car = car;
    }

    final OilStationListCar car;

    @Override
    public void onClick(View v) {
        car.getActivity().onBackPressed();
    }
}
