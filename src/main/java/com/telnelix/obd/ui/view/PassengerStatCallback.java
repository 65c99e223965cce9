/*
 * Draws the ride-count chart in the same way as the mileage callback. Parsed ChartBean items from
 * "data" replace the view's chartList, the summary shows total rides, and a WeekBarChartView built
 * with last argument 1 is appended to the chart container. An empty parse only shows a blank-data
 * toast. The progress bar is hidden on success, empty data and error alike.
 */
package com.telnelix.obd.ui.view;

import com.telnelix.obd.android.R;
import com.telnelix.obd.bean.ChartBean;
import com.telnelix.obd.ui.callback.JsResultCallback;
import com.telnelix.obd.ui.widget.WeekBarChartView;
import com.telnelix.obd.utils.DialogUtils;
import com.telnelix.obd.utils.JsonUtils;
import com.telnelix.obd.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class PassengerStatCallback implements JsResultCallback {
    final TravelChartView parent;

    PassengerStatCallback(TravelChartView parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(Map<String, String> resultMap) {
        String json = (String) resultMap.get("data");
        List<ChartBean> temp = JsonUtils.parseList(json, ArrayList.class, ChartBean.class);
        // Only a non-empty list replaces chartList, so a blank reply keeps whatever was loaded
        // before.
        if (!ListUtils.isEmpty(temp)) {
            this.parent.chartList.clear();
            this.parent.chartList.addAll(temp);
            this.parent.preText.setText("共驾乘");
            // The summed ride count is cast to int, so any fractional part is dropped.
            this.parent.timesText.setText(new StringBuilder(String.valueOf((int) this.parent.sumChartNum(this.parent.chartList))).toString());
            this.parent.unitText.setText("次");
            this.parent.chartContainer.addView(new WeekBarChartView(this.parent.getActivity(), this.parent.dateBean.getEndDate(), this.parent.chartList, 1));
        } else {
            DialogUtils.showToast(this.parent.getActivity(), this.parent.getActivity().getString(R.string.blank_data));
        }
        this.parent.progressBar.setVisibility(4);
    }

    @Override
    public void onError(Map<String, String> resultMap) {
        // On error the toast text comes from the "message" entry of the result map.
        this.parent.progressBar.setVisibility(4);
        DialogUtils.showToast(this.parent.getActivity(), (String) resultMap.get("message"));
    }
}
