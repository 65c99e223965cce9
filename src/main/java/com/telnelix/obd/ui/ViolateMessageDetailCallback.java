/*
 * Network callback for ViolateMessageListDetail: dismisses the loading indicator either way,
 * passes successful JSON to detail.handlerJson without a listener, and on failure logs the error
 * and toasts a network-failure message.
 */
package com.telnelix.obd.ui;

import com.android.http.NavigationCallback;
import com.common.log.util.Logger;
import com.telnelix.obd.utils.DialogUtils;

class ViolateMessageDetailCallback extends NavigationCallback {

    final ViolateMessageListDetail detail;

    ViolateMessageDetailCallback(ViolateMessageListDetail detail) {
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
