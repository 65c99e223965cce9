/*
 * Reacts to a day picked in the reservation calendar: shows it as yyyy-MM-dd, loads that day's
 * comma-separated time slots from the matching FourSInfoBean into timeBeans, preselects the first
 * slot, and closes the calendar.
 */
package com.telnelix.obd.ui;

import com.telnelix.obd.bean.FourSInfoBean;
import com.telnelix.obd.bean.TimeBean;
import com.telnelix.obd.ui.dialog.CalendarDialog;

import java.text.SimpleDateFormat;
import java.util.Date;

class ReservationDatePickListener implements CalendarDialog.DateSelectListener {

    final ReservationDialogClickListener dialog;

    ReservationDatePickListener(ReservationDialogClickListener dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onDateSelected(Date date) {
        String dateStr = new SimpleDateFormat("yyyy-MM-dd").format(date);
        dialog.reserve.dateText.setText(dateStr);

        // Only the first bean with an equal date is used; when none matches, timeBeans and
        // timeText keep their previous values.
        for (FourSInfoBean bean : dialog.reserve.fourSInfoList) {
            if (dateStr.equals(bean.getDate())) {
                // A time string "a,b" yields two TimeBeans and shows "a".
                String[] times = bean.getTime().split(",");
                dialog.reserve.timeBeans.clear();
                if (times != null && times.length > 0) {
                    dialog.reserve.timeText.setText(times[0]);
                    for (int i = 0; i < times.length; i++) {
                        TimeBean timeBean = new TimeBean();
                        timeBean.setTime(times[i]);
                        dialog.reserve.timeBeans.add(timeBean);
                    }
                }
                break;
            }
        }

        dialog.reserve.dialog.dismiss();
    }
}
