/*
 * Back button handler on the park list car screen that forwards to the hosting activity's
 * onBackPressed.
 */
package com.telnelix.obd.ui;

import android.view.View;

class ParkListCarBackClick implements View.OnClickListener {

    final ParkListCar car;

    ParkListCarBackClick(final ParkListCar car) {
        this.car = car;
    }

    @Override
    public void onClick(View v) {
        car.getActivity().onBackPressed();
    }
}
