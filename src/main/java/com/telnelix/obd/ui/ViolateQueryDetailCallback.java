package com.telnelix.obd.ui;

import com.android.a.l;
import com.base.debug.log.Logger;
import com.telnelix.obd.utils.DialogUtils;

class ViolateQueryDetailCallback extends l {

    final ViolateQueryDetail detail;

    ViolateQueryDetailCallback(ViolateQueryDetail detail) {
        this.detail = detail;
    }

    /**
     * The loading indicator is cleared before handlerJson parses the detail.
     */
    @Override
    public void onSuccess(String json) {
        DialogUtils.dismissLoading(detail.getMActivity());
        detail.handlerJson(json, null);
    }

    @Override
    public void onFailure(Throwable t, String strMsg) {
        // Failure leaves the detail page as it is and shows a toast.
        DialogUtils.dismissLoading(detail.getMActivity());
        Logger.error(strMsg, new Exception(t));
        DialogUtils.showToast(detail.getMActivity(), "当前网络不给力");
    }
}
