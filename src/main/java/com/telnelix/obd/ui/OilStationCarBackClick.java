/*
 * Click handler that sends the car screen's back button to the hosting activity's onBackPressed.
 */
package com.telnelix.obd.ui;

import android.view.View;

class OilStationCarBackClick implements View.OnClickListener {

    final OilStationMapCar car;

    OilStationCarBackClick(final OilStationMapCar car) {
        this.car = car;
    }

    @Override
    public void onClick(View v) {
        car.getActivity().onBackPressed();
    }
}
