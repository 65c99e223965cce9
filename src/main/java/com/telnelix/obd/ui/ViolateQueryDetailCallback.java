/*
 * Network callback for ViolateQueryDetail: dismisses the loading indicator in both outcomes, hands
 * successful JSON to detail.handlerJson without a listener, and logs a failure before showing a
 * network-failure toast.
 */
package com.telnelix.obd.ui;

import com.android.http.NavigationCallback;
import com.common.log.util.Logger;
import com.telnelix.obd.utils.DialogUtils;

class ViolateQueryDetailCallback extends NavigationCallback {

    final ViolateQueryDetail detail;

    ViolateQueryDetailCallback(ViolateQueryDetail detail) {
        this.detail = detail;
    }

    @Override
    public void onSuccess(String json) {
        DialogUtils.dismissLoading(detail.getMActivity());
        detail.handlerJson(json, null);
    }

    @Override
    public void onFailure(Throwable t, String strMsg) {
        DialogUtils.dismissLoading(detail.getMActivity());
        Logger.error(strMsg, new Exception(t));
        DialogUtils.showToast(detail.getMActivity(), "当前网络不给力");
    }
}
