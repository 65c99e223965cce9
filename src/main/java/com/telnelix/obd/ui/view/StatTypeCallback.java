/*
 * Receives one combined statistics reply and draws only the chart for the selected tab. The "data"
 * string is parsed into a map that must hold exactly three entries. The hardAcceleration, oil or
 * kilometer value is then wrapped by the view's wrapJson and passed to handlerJson with the
 * callback field that matches the checked radio button.
 */
package com.telnelix.obd.ui.view;

import com.telnelix.obd.android.R;
import com.telnelix.obd.ui.callback.JsResultCallback;
import com.telnelix.obd.utils.DialogUtils;
import com.telnelix.obd.utils.JsonUtils;

import java.util.Map;

class StatTypeCallback implements JsResultCallback {
    final TravelChartView parent;

    StatTypeCallback(TravelChartView parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(Map<String, String> resultMap) {
        Map<String, String> stateDataMap = JsonUtils.parseMap((String) resultMap.get("data"));
        // A null map, or a map with any count other than three (such as only two keys), is handled
        // as no data.
        if (stateDataMap == null || stateDataMap.size() != 3) {
            DialogUtils.showToast(this.parent.getActivity(), this.parent.getActivity().getString(R.string.blank_data));
        } else {
            String accTimes = (String) stateDataMap.get("hardAcceleration");
            String kiloms = (String) stateDataMap.get("kilometer");
            String oils = (String) stateDataMap.get("oil");
            // rb_1 takes the hard-acceleration value, rb_2 the oil value and rb_3 the kilometre
            // value. If no button matches, nothing is drawn, but the progress bar is still hidden
            // below.
            switch (this.parent.radioGroup.getCheckedRadioButtonId()) {
                case R.id.rb_1 :
                    this.parent.handlerJson(this.parent.wrapJson(accTimes), this.parent.chartCallback);
                    break;
                case R.id.rb_2 :
                    this.parent.handlerJson(this.parent.wrapJson(oils), this.parent.sourceCallback);
                    break;
                case R.id.rb_3 :
                    this.parent.handlerJson(this.parent.wrapJson(kiloms), this.parent.dateCallback);
                    break;
            }
        }
        this.parent.progressBar.setVisibility(4);
    }

    @Override
    public void onError(Map<String, String> resultMap) {
        this.parent.progressBar.setVisibility(4);
        DialogUtils.showToast(this.parent.getActivity(), (String) resultMap.get("message"));
    }
}
