// Stand-in for com.squareup.timessquare.CalendarView, an obfuscated calendar view that the served
// times-square library does not have, under the names CalendarDialog calls. A small month view:
// a header with the previous and next month, and a grid of day cells; marked dates are
// highlighted, a click on a day goes to the d listener, a month change to the f listener.
package com.squareup.timessquare;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class CalendarView extends LinearLayout {

    /**
     * Day clicks: a(date) for the clicked day. The stand-in never calls b.
     */
    public interface d {
        void a(Date date);

        void b(Date date);
    }

    /**
     * Month changes: b(date) with the first day of the month now shown. The stand-in never calls a.
     */
    public interface f {
        void a(Date date);

        void b(Date date);
    }

    private static final String[] WEEK_DAYS = {"日", "一", "二", "三", "四", "五", "六"};

    private final TextView titleView;
    private final LinearLayout dayRows;
    private int year;
    private int month;
    private boolean enabled = true;
    private List<Calendar> markedDates;
    private d dateListener;
    private f monthListener;

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);

        LinearLayout header = new LinearLayout(context);
        TextView previous = cell("<");
        previous.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                changeMonth(-1);
            }
        });
        titleView = cell("");
        TextView next = cell(">");
        next.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                changeMonth(1);
            }
        });
        header.addView(previous, weighted(1));
        header.addView(titleView, weighted(5));
        header.addView(next, weighted(1));
        addView(header);

        LinearLayout weekRow = new LinearLayout(context);
        for (String day : WEEK_DAYS) {
            weekRow.addView(cell(day), weighted(1));
        }
        addView(weekRow);

        dayRows = new LinearLayout(context);
        dayRows.setOrientation(VERTICAL);
        addView(dayRows);

        Calendar today = Calendar.getInstance();
        showMonth(today.get(Calendar.YEAR), today.get(Calendar.MONTH));
    }

    /**
     * Whether a click on a day reaches the d listener (it does until set false).
     */
    public void a(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Shows month (0-11) of year with dates marked. first and second are flags of the original
     * view whose meaning is not known (CalendarDialog passes true, false); the stand-in does not
     * use them.
     */
    public void a(int year, int month, boolean first, boolean second, List<Calendar> dates) {
        this.markedDates = dates;
        showMonth(year, month);
    }

    public void a(d listener) {
        this.dateListener = listener;
    }

    public void a(f listener) {
        this.monthListener = listener;
    }

    private void changeMonth(int step) {
        Calendar shown = Calendar.getInstance();
        shown.clear();
        shown.set(year, month, 1);
        shown.add(Calendar.MONTH, step);
        showMonth(shown.get(Calendar.YEAR), shown.get(Calendar.MONTH));
        if (monthListener != null) {
            monthListener.b(shown.getTime());
        }
    }

    private void showMonth(int year, int month) {
        this.year = year;
        this.month = month;
        titleView.setText(year + "年" + (month + 1) + "月");
        dayRows.removeAllViews();

        Calendar day = Calendar.getInstance();
        day.clear();
        day.set(year, month, 1);
        int blanks = day.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        int days = day.getActualMaximum(Calendar.DAY_OF_MONTH);
        LinearLayout row = null;
        for (int i = 0; i < blanks + days; i++) {
            if (i % 7 == 0) {
                row = new LinearLayout(getContext());
                dayRows.addView(row);
            }
            if (i < blanks) {
                row.addView(cell(""), weighted(1));
                continue;
            }
            final int dayOfMonth = i - blanks + 1;
            TextView dayCell = cell(String.valueOf(dayOfMonth));
            if (isMarked(dayOfMonth)) {
                dayCell.setBackgroundColor(Color.LTGRAY);
            }
            dayCell.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (enabled && dateListener != null) {
                        Calendar clicked = Calendar.getInstance();
                        clicked.clear();
                        clicked.set(CalendarView.this.year, CalendarView.this.month, dayOfMonth);
                        dateListener.a(clicked.getTime());
                    }
                }
            });
            row.addView(dayCell, weighted(1));
        }
        // Fills the last week so every cell keeps its width.
        for (int i = (blanks + days) % 7; i > 0 && i < 7; i++) {
            row.addView(cell(""), weighted(1));
        }
    }

    private boolean isMarked(int dayOfMonth) {
        if (markedDates == null) {
            return false;
        }
        for (Calendar date : markedDates) {
            if (date.get(Calendar.YEAR) == year && date.get(Calendar.MONTH) == month
                    && date.get(Calendar.DAY_OF_MONTH) == dayOfMonth) {
                return true;
            }
        }
        return false;
    }

    private TextView cell(String text) {
        TextView cell = new TextView(getContext());
        cell.setText(text);
        cell.setGravity(Gravity.CENTER);
        cell.setPadding(0, 12, 0, 12);
        return cell;
    }

    private static LayoutParams weighted(float weight) {
        return new LayoutParams(0, LayoutParams.WRAP_CONTENT, weight);
    }
}
