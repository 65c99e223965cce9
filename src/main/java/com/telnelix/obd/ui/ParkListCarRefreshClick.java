/*
 * Refresh button that calls car.navigate() again, the same call made after the scale animation.
 */
package com.telnelix.obd.ui;

import android.view.View;

class ParkListCarRefreshClick implements View.OnClickListener {

    final ParkListCar car;

    ParkListCarRefreshClick(final ParkListCar car) {
        this.car = car;
    }

    @Override
    public void onClick(View view) {
        car.navigate();
    }
}
