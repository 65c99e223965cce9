/*
 * Network callback for TravelChartView's chart request. On success it dismisses the loading
 * dialog, stores the raw JSON on the view as cachedJson, and passes it to handlerJson with the
 * view's cachedCallback. On failure it hides the progress bar (4 is View.INVISIBLE), logs the
 * error and shows a network toast.
 */
package com.telnelix.obd.ui.view;

import com.telnelix.obd.utils.DialogUtils;
import com.common.log.util.Logger;
import com.android.http.NavigationCallback;

class JsonResponseHandler extends NavigationCallback {
    final TravelChartView parent;

    JsonResponseHandler(TravelChartView parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(String json) {
        Logger.debug(json);
        DialogUtils.dismissLoading(this.parent.getActivity());
        this.parent.cachedJson = json;
        this.parent.handlerJson(json, this.parent.cachedCallback);
    }

    @Override
    public void onFailure(Throwable error, String content) {
        this.parent.progressBar.setVisibility(4);
        DialogUtils.dismissLoading(this.parent.getActivity());
        Logger.error(content, new Exception(error));
        DialogUtils.showToast(this.parent.getActivity(), "当前网络不给力");
    }
}
