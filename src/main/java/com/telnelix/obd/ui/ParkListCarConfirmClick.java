/*
 * Positive button of the confirm dialog. It moves the car image to the row that the item click
 * stored in clickedView.
 */
package com.telnelix.obd.ui;

import android.content.DialogInterface;

class ParkListCarConfirmClick implements DialogInterface.OnClickListener {

    final ParkListCar car;

    ParkListCarConfirmClick(final ParkListCar car) {
        this.car = car;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        car.moveCarImageTo(car.clickedView);
    }
}
