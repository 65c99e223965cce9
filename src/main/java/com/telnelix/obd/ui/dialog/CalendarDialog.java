/*
 * Wraps a timessquare CalendarView in an animated dialog. The constructor inflates the layout and
 * registers a date listener and a month listener, and both read this dialog's package-visible
 * fields. Callers set a DateSelectListener to receive dates and call setSelectedDates to mark
 * dates, and the month listener passes selectedDates on again when the month changes.
 */
package com.telnelix.obd.ui.dialog;

import android.content.Context;

import com.squareup.timessquare.CalendarView;
import com.telnelix.obd.android.R;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 日历Dialog
 */
public class CalendarDialog extends AnimatedDialog {
    CalendarView calendarView;
    /**
     * 日历选择的日期
     */
    List<Calendar> selectedDates;

    public List<Calendar> getSelectedDates() {
        return selectedDates;
    }

    /**
     * Read by CalendarDateClickListener at callback time. While it is null, date callbacks are
     * dropped.
     */
    DateSelectListener listener;

    public void setCalendarEnabled(boolean enable) {
        calendarView.a(enable);
    }


    public void setSelectedDates(List<Calendar> selectedDates) {
        this.selectedDates = selectedDates;
        Calendar currCal = Calendar.getInstance();
        currCal.setTime(new Date());
        // Uses the current year and month, not the months of the given dates.
        calendarView.a(currCal.get(Calendar.YEAR), currCal.get(Calendar.MONTH), true, false, selectedDates);

    }

    public CalendarDialog(Context context, int theme) {
        super(context, theme);
        setContentView(R.layout.dialog_data_picker);
        calendarView = (CalendarView) findViewById(R.id.calendar);
        calendarView.a(new CalendarDateClickListener(this));
        calendarView.a(new MonthChangeListener(this));
    }


    /**
     * 添加日期选择监听器
     *
     * @param listener
     */
    public void setDateSelectListener(DateSelectListener listener) {
        this.listener = listener;
    }


    /**
     * 日期选择监听器
     */
    public interface DateSelectListener {
        public void onDateSelected(Date date);
    }
}
