/*
 * Draws the mileage chart from a JsResultCallback result. The "data" entry is parsed into
 * ChartBean items that replace the view's chartList, the summary line shows total kilometres, and
 * a WeekBarChartView built with last argument 3 is appended to the chart container. Empty data
 * shows a blank-data toast, and every outcome, including onError, hides the progress bar.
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

class MileageStatCallback implements JsResultCallback {
    final TravelChartView parent;

    MileageStatCallback(TravelChartView parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(Map<String, String> resultMap) {
        String json = (String) resultMap.get("data");
        List<ChartBean> temp = JsonUtils.parseList(json, ArrayList.class, ChartBean.class);
        // chartList is replaced only by a non-empty parse, so an empty reply leaves the previous
        // list untouched.
        if (!ListUtils.isEmpty(temp)) {
            this.parent.chartList.clear();
            this.parent.chartList.addAll(temp);
            this.parent.preText.setText("共行驶");
            // The total from sumChartNum is cast to int, which drops any fraction before display.
            this.parent.timesText.setText(new StringBuilder(String.valueOf((int) this.parent.sumChartNum(this.parent.chartList))).toString());
            this.parent.unitText.setText("公里");
            // addView appends rather than replaces, which is why TabCheckListener clears the
            // container before each load.
            this.parent.chartContainer.addView(new WeekBarChartView(this.parent.getActivity(), this.parent.dateBean.getEndDate(), this.parent.chartList, 3));
        } else {
            DialogUtils.showToast(this.parent.getActivity(), this.parent.getActivity().getString(R.string.blank_data));
        }
        this.parent.progressBar.setVisibility(4);
    }

    @Override
    public void onError(Map<String, String> resultMap) {
        this.parent.progressBar.setVisibility(4);
        DialogUtils.showToast(this.parent.getActivity(), (String) resultMap.get("message"));
    }
}
