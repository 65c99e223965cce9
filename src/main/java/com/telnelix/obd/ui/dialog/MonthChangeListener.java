/*
 * Month callback for CalendarDialog. b passes the year and month of its date, with the dialog's
 * selected dates, to calendarView.a, the same call setSelectedDates makes. a does nothing.
 */
package com.telnelix.obd.ui.dialog;

import com.squareup.timessquare.CalendarView;

import java.util.Calendar;
import java.util.Date;

class MonthChangeListener implements CalendarView.f {
    final CalendarDialog dialog;

    MonthChangeListener(CalendarDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void a(Date date) {
    }

    @Override
    public void b(Date date) {
        // Makes no call when selectedDates was never set or is empty.
        if (dialog.selectedDates != null && dialog.selectedDates.size() > 0) {
            Calendar currCal = Calendar.getInstance();
            currCal.setTime(date);
            dialog.calendarView.a(currCal.get(Calendar.YEAR), currCal.get(Calendar.MONTH), true, false, dialog.selectedDates);
        }
    }

}
