/*
 * Receives the day picked in the calendar dialog opened by SelectDateClick and writes it into the
 * add-record form.
 */
package com.telnelix.obd.ui;

import com.telnelix.obd.ui.dialog.CalendarDialog;

import java.text.SimpleDateFormat;
import java.util.Date;

class DateSelectHandler implements CalendarDialog.DateSelectListener {
    final SelectDateClick parent;

    DateSelectHandler(SelectDateClick selectDateClick) {
        this.parent = selectDateClick;
    }

    @Override
    public void onDateSelected(Date date) {
        // Month and day are zero-padded, giving the yyyy-MM-dd text that SubmitRecordClick later
        // sends as the date parameter.
        String dateStr = new SimpleDateFormat("yyyy-MM-dd").format(date);
        this.parent.record.dateText.setText(dateStr);
        // The field and the shown text get the same string before the dialog closes.
        this.parent.record.date = dateStr;
        this.parent.record.progressDialog.dismiss();
    }
}
