/*
 * Passes calendar date callbacks to CalendarDialog's DateSelectListener. a forwards its date only
 * when the dialog's listener is set at call time, and b ignores its date.
 */
package com.telnelix.obd.ui.dialog;

import com.squareup.timessquare.CalendarView;

import java.util.Date;

class CalendarDateClickListener implements CalendarView.d {
    final CalendarDialog dialog;

    CalendarDateClickListener(CalendarDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void b(Date date) {

    }

    @Override
    public void a(Date date) {
        if (dialog.listener != null) {
            dialog.listener.onDateSelected(date);
        }

    }
}
