/*
 * Opens the reservation calendar: requests the repairer's reservation list for
 * reserve.repairerCode, replaces reserve.dialog with a new CalendarDialog, and attaches a
 * ReservationDatePickListener to it.
 */
package com.telnelix.obd.ui;

import android.view.View;

import com.telnelix.obd.android.R;
import com.telnelix.obd.ui.dialog.CalendarDialog;

class ReservationDialogClickListener implements View.OnClickListener {

    final AddCarMaintainReserve reserve;

    ReservationDialogClickListener(AddCarMaintainReserve reserve) {
        this.reserve = reserve;
    }

    @Override
    public void onClick(View v) {
        reserve.getMActivity().postRequest("/tbox/repairerReservationList?code=" + reserve.repairerCode,
                reserve.fourSCallback);
        reserve.dialog = new CalendarDialog(reserve.getMActivity(),
                R.style.customDialog);
        reserve.dialog.setCalendarEnabled(true);
        // The pick listener gets this handler so it can reach reserve through it.
        reserve.dialog.setDateSelectListener(new ReservationDatePickListener(this));
        reserve.dialog.show();
    }
}
