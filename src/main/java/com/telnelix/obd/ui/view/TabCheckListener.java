/*
 * On every tab change it empties the chart container and asks TravelChartView to load the newly
 * selected chart, so the next callback's chart is not added beside the previous one.
 */
package com.telnelix.obd.ui.view;

import android.widget.RadioGroup;

class TabCheckListener implements RadioGroup.OnCheckedChangeListener {
    final TravelChartView parent;

    TabCheckListener(TravelChartView parent) {
        this.parent = parent;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        this.parent.chartContainer.removeAllViews();
        this.parent.loadChart();
    }
}
