/*
 * Configures chart renderers and datasets with fixed styling whose sizes scale with screen
 * density, and builds a seven-day chart from ChartInf items. createWeekChart makes day-of-month
 * labels ending at endDate and takes a styled renderer from createRenderer. It then derives a
 * range from the item values for the yMin and yMax arguments of setRendererLayout, wraps the
 * values, and hands context, dataset and renderer to a_2.a.
 */
package com.telnelix.obd.utils;

import android.content.Context;
import android.graphics.Paint;

import com.telnelix.obd.bean.ChartInf;

import java.util.Calendar;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.TreeSet;

import org.achartengine.b_2;

public class ChartUtils {

		public static final int DAYS_COUNT = 7;

		public final static int COLORS[] = new int[] { -7291620, -232830, -562662, -4619353, -16687249 };
		public final static org.achartengine.a.m[] SHAPES = new org.achartengine.a.m[] { org.achartengine.a.m.CIRCLE,
	      org.achartengine.a.m.DIAMOND, org.achartengine.a.m.TRIANGLE, org.achartengine.a.m.SQUARE,
	      org.achartengine.a.m.POINT };

	public static org.achartengine.c.e createRenderer(float scale) {
			return createRenderer(COLORS, SHAPES, scale);
		}

	public static org.achartengine.c.e createRenderer(int[] colors, org.achartengine.a.m[] styles, float scale) {
			org.achartengine.c.e renderer = new org.achartengine.c.e();

		applyDefaultStyle(renderer, scale);

		return renderer;
	}

		public static org.achartengine.c.b createBarRenderer(float scale) {
			org.achartengine.c.b renderer = new org.achartengine.c.b();

		renderer.b(15 * scale);
		renderer.c(16 * scale);
		renderer.a(new int[] { (int) (30 * scale), (int) (40 * scale), (int) (40 * scale),
				(int) (30 * scale) });
		renderer.b(0x000000);

		for (int color : COLORS) {
				org.achartengine.c.d r = new org.achartengine.c.d();
			r.a(color);
			renderer.a(r);
		}

		renderer.l(false);
		renderer.k(false);
			renderer.n(false);

		return renderer;
	}

		public static void setRendererLayout(org.achartengine.c.e renderer, String title, String xTitle,
			                               String yTitle, double xMin, double xMax, double yMin, double yMax, int axesColor, int labelsColor) {
		renderer.a(title);
		renderer.b(xTitle);
		renderer.c(yTitle);
		renderer.a(xMin);
		renderer.b(xMax);
		renderer.c(yMin);
		renderer.d(yMax);
		renderer.c(axesColor);
		renderer.d(labelsColor);
	}

		/**
		 * Values written as n * scale grow with scale, so with density 2.0, 16 * scale becomes 32.
		 * Arguments such as 5f and 12 are passed unscaled.
		 */
		public static void applyDefaultStyle(org.achartengine.c.e renderer, float scale) {
		renderer.g(16 * scale);
		renderer.a(20 * scale);
		renderer.b(15 * scale);
		renderer.c(16 * scale);
		renderer.k(5f);
		renderer.a(new int[] { (int) (30 * scale), (int) (40 * scale), (int) (40 * scale),
				(int) (30 * scale) });
		renderer.r(12);
		renderer.t(7);
		renderer.f(true);
		renderer.u(0xffffff);
		renderer.b(0x000000);
		renderer.a(true);
		renderer.a(Paint.Align.RIGHT);
		renderer.b(Paint.Align.RIGHT);

		renderer.l(false);
		renderer.k(false);

		renderer.a(false, false);
		renderer.z(0xFF000000);
		renderer.a(0, 0xFF000000);

		renderer.a(new double[] { -10, 20, -10, 40 });
		renderer.b(new double[] { -10, 20, -10, 40 });

		renderer.o(true);
			renderer.i(true);
	}

		public static org.achartengine.b.g createDataset(String[] titles, List<double[]> xValues, List<double[]> yValues) {
			org.achartengine.b.g dataset = new org.achartengine.b.g();
		fillDataset(dataset, titles, xValues, yValues, 0);
		return dataset;
	}

		/**
		 * titles sets the number of series. xValues and yValues need at least that many arrays,
		 * and each y array must be at least as long as its x array, or an out-of-bounds exception
		 * is thrown.
		 */
		public static void fillDataset(org.achartengine.b.g dataset, String[] titles, List<double[]> xValues,
			                             List<double[]> yValues, int scale) {
		int length = titles.length;
		for (int i = 0; i < length; i++) {
				org.achartengine.b.h series = new org.achartengine.b.h(titles[i], scale);
			double[] xV = xValues.get(i);
			double[] yV = yValues.get(i);
			int seriesLength = xV.length;
			for (int k = 0; k < seriesLength; k++) {
				series.a(xV[k], yV[k]);
			}
			dataset.a(series);
		}
	}

		public static b_2 createWeekChart(Context context, Date endDate, List<? extends ChartInf> items) {

		Calendar calendar = Calendar.getInstance();
		calendar.setTime(endDate);
		int today = calendar.get(Calendar.DAY_OF_MONTH);

		List<String> calendars = new LinkedList<String>();
		int days_count = DAYS_COUNT;

		// Each pass inserts the day at the front and then steps back one day. With endDate on the
		// 3rd after a 31-day month, the labels read 28, 29, 30, 31, 1, 2, 3. Setting DATE to 0
		// relies on the default lenient Calendar rolling into the previous month.
		while (days_count > 0) {
			calendars.add(0, Integer.toString(today));
			calendar.set(Calendar.DATE, calendar.get(Calendar.DATE) - 1);
			today = calendar.get(Calendar.DAY_OF_MONTH);
			days_count--;
		}

		org.achartengine.c.e r = createRenderer(context.getResources().getDisplayMetrics().density);

		org.achartengine.c.d rr = new org.achartengine.c.d();
		rr.a(ChartUtils.COLORS[0]);
    r.a(rr);

		r.e(1.1d);
		r.r(0);
    r.z(0xFF000000);
		// Positions start at 1, which puts the seven labels at 1 to 7, inside the 0 and 8 later
		// passed as xMin and xMax.
		for (int i = 0; i < calendars.size(); i++) {
			r.b(i+1, calendars.get(i));
		}
		r.h(false);

		/**计算范围*/
		TreeSet<Double> sets = new TreeSet<Double>();
		for (int i = 0; i < items.size();i++) {
			// Every item's data must parse as a number or parseDouble throws. The TreeSet keeps
			// values sorted, so first and last give the smallest and largest, and duplicates
			// collapse without changing either end.
			sets.add(Double.parseDouble(items.get(i).getData()));
		}
		double min = sets.isEmpty() ? 0 : sets.first();
		double max = sets.isEmpty() ? 0 : sets.last();
		int minX = (int) min;
		// All of this is integer arithmetic. Values 8 and 25 give minX 8 - 8/4 = 6 and maxX
		// (25/2)*3 = 36, a span of 30 that needs no widening.
		int maxX = ((int)max/2)*3;
		minX = minX - Math.abs(minX/4);
		// Spans under 10 are widened to exactly 10, with the odd unit going below. Min 4 and max 5
		// give 3 and 6, so sub is 7 and the bounds become -1 and 9; the clamp then lifts -1 to 0.
		// With no items the result is 0 to 5.
		if ((maxX-minX)<10) {
			int sub = 10-(maxX-minX);
			minX = minX - sub/2 - sub%2;
			maxX = maxX + sub/2;
		}
		minX = minX<0?0:minX;

    setRendererLayout(r, "", "", "", 0, 8, minX, maxX, 0xff000000, 0xff000000);

		org.achartengine.b.a_2 series = new org.achartengine.b.a_2("");
		for (int i = 0; i < items.size(); i++) {
			series.a(Double.parseDouble(items.get(i).getData()));
		}
		org.achartengine.b.g d = new org.achartengine.b.g();
    d.a(series.d());
		return org.achartengine.a_2.a(context, d, r, org.achartengine.a.b.a_2.DEFAULT);
	}
}
