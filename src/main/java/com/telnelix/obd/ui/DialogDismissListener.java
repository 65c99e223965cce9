/*
 * Dialog button handler that dismisses its dialog, whatever the which value is.
 */
package com.telnelix.obd.ui;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnClickListener {
    DialogDismissListener(OilStationListCar car) {
        this.car = car;
    }

    final OilStationListCar car;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
