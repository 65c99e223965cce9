/*
 * Draws the refuelling chart from a JsResultCallback result. The "data" entry becomes ChartBean
 * items that replace the view's chartList, the summary shows a refuel count, and a
 * WeekBarChartView built with last argument 2 is appended to the container. An empty parse shows a
 * blank-data toast instead. The progress bar is hidden in all three outcomes.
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

class RefuelStatCallback implements JsResultCallback {
    final TravelChartView parent;

    RefuelStatCallback(TravelChartView parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(Map<String, String> resultMap) {
        String json = (String) resultMap.get("data");
        List<ChartBean> temp = JsonUtils.parseList(json, ArrayList.class, ChartBean.class);
        if (!ListUtils.isEmpty(temp)) {
            this.parent.chartList.clear();
            this.parent.chartList.addAll(temp);
            this.parent.preText.setText("共加油");
            // Unlike the mileage and ride callbacks, the total shown is the count field of the
            // first entry, not a sum over the list; entries with counts 4 and 2 display 4.
            this.parent.timesText.setText(new StringBuilder(String.valueOf(((ChartBean) temp.get(0)).getCount())).toString());
            this.parent.unitText.setText("次");
            this.parent.chartContainer.addView(new WeekBarChartView(this.parent.getActivity(), this.parent.dateBean.getEndDate(), this.parent.chartList, 2));
        } else {
            DialogUtils.showToast(this.parent.getActivity(), this.parent.getActivity().getString(R.string.blank_data));
        }
        this.parent.progressBar.setVisibility(4);
    }

    @Override
    public void onError(Map<String, String> resultMap) {
        // The toast text on error is the "message" entry of the result map.
        this.parent.progressBar.setVisibility(4);
        DialogUtils.showToast(this.parent.getActivity(), (String) resultMap.get("message"));
    }
}
