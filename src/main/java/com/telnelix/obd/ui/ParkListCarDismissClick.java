/*
 * Negative button of the confirm dialog. It only dismisses the dialog and leaves selectedPark and
 * clickedView as they were set.
 */
package com.telnelix.obd.ui;

import android.content.DialogInterface;

class ParkListCarDismissClick implements DialogInterface.OnClickListener {

    final ParkListCar car;

    ParkListCarDismissClick(final ParkListCar car) {
        this.car = car;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
