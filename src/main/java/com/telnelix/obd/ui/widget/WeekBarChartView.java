/*
 * Draws a seven-day bar chart ending at a given date. The constructor sets up the paints and
 * builds weekday labels counting back from that date. onDraw recomputes the layout from the
 * current size, draws a scaled y grid with unit labels, then one bar per day using the integer
 * part of each data string. Chart data must hold at least seven numeric strings, and entry i is
 * paired with label i, oldest first.
 */
package com.telnelix.obd.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import com.telnelix.obd.android.R;
import com.telnelix.obd.bean.ChartInf;

import java.util.Calendar;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.TreeSet;

public class WeekBarChartView extends View {

    private float density; // 屏幕密度
    private Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint valuePaint = new Paint(Paint.ANTI_ALIAS_FLAG); // 画刻度值的画笔
    private int leftMargin, rightX, baselineY, baselineEndY, topMargin, barSpacing, remainingDays; // 左边距，右边X坐标，底线起点Y坐标，底线终点Y坐标，上边距，图表柱间隔，距离今天剩余的天数
    private float valueLabelOffset; // 画柱形图上数值的y偏移量
    private float labelHeight; // 文字高度
    private Paint gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG); // 画网格横线的画笔
    private Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private static String[] weekdayNames = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
    private LinkedList<String> weekdayLabels; // x坐标（每周的第几天）
    private int marginDp = 20; // 图表边距
    private List<? extends ChartInf> chartData;
    private int chartMode; // 图表类型：1 次数，2 油耗（升），其他 里程（公里）
    private boolean futureDate; // Date是否在将来

    public WeekBarChartView(Context context, Date date, List<? extends ChartInf> chartData, int type) {
        super(context);
        chartMode = type;

        density = context.getResources().getDisplayMetrics().density;
        labelPaint.setTextSize(10 * density);
        labelPaint.setColor(Color.BLACK);
        labelPaint.setTextAlign(Paint.Align.CENTER);
        labelPaint.setStyle(Paint.Style.FILL);
        valuePaint.setTextSize(14 * density);
        valuePaint.setColor(Color.BLACK);
        valuePaint.setTextAlign(Paint.Align.RIGHT);
        valuePaint.setStyle(Paint.Style.FILL);
        gridPaint.setColor(Color.LTGRAY);
        gridPaint.setStyle(Paint.Style.FILL);

        valueLabelOffset = labelPaint.getFontMetrics().bottom;
        labelHeight = labelPaint.getFontMetrics().bottom - labelPaint.getFontMetrics().ascent;
        barPaint.setColor(context.getResources().getColor(R.color.green));
        barPaint.setStyle(Paint.Style.FILL);

        this.chartData = chartData;

        // 生成截至该日期的7天星期标签
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        int intWeekday = c.get(Calendar.DAY_OF_WEEK);
        weekdayLabels = new LinkedList<String>();
        // Walks back one day per step, prepending each name, so the list ends with the date's own
        // weekday; a Wednesday date gives Thursday through Wednesday.
        int i = 7;
        for (; i > 0; i--) {
            // DAY_OF_WEEK runs from 1 for Sunday to 7, hence the minus one to index the names.
            weekdayLabels.addFirst(weekdayNames[intWeekday - 1]);
            // Calendar is lenient by default, so day 0 rolls back to the previous month's last
            // day.
            c.set(Calendar.DAY_OF_MONTH, c.get(Calendar.DAY_OF_MONTH) - 1);
            intWeekday = c.get(Calendar.DAY_OF_WEEK);
        }

        // 是否是将来的日期
        Date nowDate = new Date();
        if (nowDate.before(date)) {
            // The millisecond gap is cast to int before the divisions, which truncate to whole
            // days; a date 2.5 days ahead gives 7 - 2 = 5, so only bars 1 to 4 get value labels.
            remainingDays = 7 - (int) (date.getTime() - nowDate.getTime()) / 1000 / 60 / 60 / 24;

            futureDate = true;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(getResources().getColor(com.quavitec.android.R.color.bg_color));

        // 坐标系起点xy，上边距，终点xy（用于画网格横线）
        leftMargin = (int) (marginDp * density);
        // The baseline leaves the bottom margin plus a band for the weekday labels under the axis.
        baselineY = getHeight() - leftMargin - (int) (labelHeight * density);
        rightX = getWidth() - leftMargin;
        baselineEndY = baselineY;
        topMargin = (int) (marginDp * density);

        // 试探 计算y的刻度间隔
        int y_split_length = baselineY - topMargin; // y轴刻度总长度
        float y_scale; // Y坐标轴缩放比例
        TreeSet<Double> valueTree = new TreeSet<Double>();
        for (int i = 0; i < chartData.size(); i++) {
            valueTree.add(Double.parseDouble(chartData.get(i).getData()));
        }
        // TreeSet keeps the parsed values sorted, so last() is the maximum; an empty list throws
        // here, and a non-numeric string throws while parsing.
        double valueMax = valueTree.last(); // 全部数据中最大的点
        // Width of the widest expected y label reserves a left gutter, so the plot starts at
        // leftMargin + numberX.
        int numberX = (int) labelPaint.measureText("100公里"); // 坐标最长文字长度
        // Eight slots put the bar centres at 1 to 7 spacings from the gutter, leaving one spacing
        // free at each end.
        barSpacing = (rightX - leftMargin - numberX) / 8;

        // 画图表底
        canvas.drawLine(leftMargin + numberX, baselineY, rightX, baselineEndY, labelPaint);

        // 画刻度线和y坐标刻度值
        // 对y坐标刻度值进行分割

        if (chartMode == 1) { // 次数 y轴刻度画法

            int[] speed_y_axis = {0, 1, 2, 3};
            // The ratio stretches the 0 to 3 axis when the data exceed 3; a maximum of 7 gives 7 /
            // 3 + 1 = 3, so the ticks read 0, 3, 6, 9 and y_scale is the plot height divided by 9.
            int ratio = valueMax > speed_y_axis[speed_y_axis.length - 1] ? ((int) valueMax / speed_y_axis[speed_y_axis.length - 1] + 1)
                    : 1; // 与实际数据过大时做比例缩放
            y_scale = (float) y_split_length / (speed_y_axis[speed_y_axis.length - 1] * ratio);
            int y_split = y_split_length / 3; // Y坐标刻度间距（像素）

            // 画局部横线
            for (int y = 0; y <= 3; y++) {
                canvas.drawLine(leftMargin + numberX, baselineY - y * y_split, rightX, baselineEndY - y * y_split, gridPaint);
                // valuePaint is right-aligned, so labels end 10 px left of the axis and are
                // shifted down half a text height to sit on their lines.
                canvas.drawText((speed_y_axis[y] * ratio) + "次", leftMargin + numberX - 10, baselineY - y * y_split + (int) labelHeight / 2, valuePaint);
            }
        } else {
            int[] speed_y_axis = {0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10};
            // Same scaling on the 0 to 10 axis: a maximum of 25 gives 25 / 10 + 1 = 3, so the
            // ticks run 0, 3, 6 up to 30.
            int ratio = valueMax > speed_y_axis[speed_y_axis.length - 1] ? ((int) valueMax / speed_y_axis[speed_y_axis.length - 1] + 1)
                    : 1; // 与实际数据过大时做比例缩放
            y_scale = (float) y_split_length / (speed_y_axis[speed_y_axis.length - 1] * ratio);
            float y_split = y_split_length / 10.0F; // Y坐标刻度间距（像素）

            // 画局部横线
            for (int y = 0; y <= 10; y++) {
                canvas.drawLine(leftMargin + numberX, baselineY - y * y_split, rightX, baselineEndY - y * y_split, gridPaint);
                if (chartMode == 2) {
                    canvas.drawText((speed_y_axis[y] * ratio) + "升", leftMargin + numberX - 10, baselineY - y * y_split + (int) labelHeight / 2, valuePaint);

                } else {
                    canvas.drawText((speed_y_axis[y] * ratio) + "公里", leftMargin + numberX - 5, baselineY - y * y_split + (int) labelHeight / 2, valuePaint);
                }
            }
        }

        int tmp;
        int i = 0;
        for (int v = 1; v <= 7; v++) {
            // 取当天数据的整数部分
            String temp = chartData.get(i).getData();
            if (temp.indexOf(".") != -1) {
                // Only the digits before the first dot are kept, so "12.9" draws as 12.
                temp = temp.substring(0, temp.indexOf("."));
            }
            tmp = Integer.parseInt(temp);
            // 画x坐标标签文字
            canvas.drawText(weekdayLabels.get(i), leftMargin + numberX + barSpacing * v, baselineY + (int) labelHeight, labelPaint);
            // 画柱形图
            canvas.drawRect(leftMargin + numberX + barSpacing * v - barSpacing / 4, baselineY - (tmp * y_scale), leftMargin + numberX + barSpacing * v + barSpacing / 4, baselineEndY, barPaint);
            // 画标签数值
            if (!futureDate) {
                // For a date that is not in the future, every bar gets its value, raised by the
                // font's bottom metric above the bar top.
                canvas.drawText(tmp + "", leftMargin + numberX + barSpacing * v, baselineY - (tmp * y_scale) - valueLabelOffset, labelPaint);
            }
            // 日期在将来时，只画到今天为止的数值
            if (v < remainingDays && futureDate) {
                canvas.drawText(tmp + "", leftMargin + numberX + barSpacing * v, baselineY - (tmp * y_scale) - valueLabelOffset, labelPaint);
            }
            i++;
        }
    }
}
