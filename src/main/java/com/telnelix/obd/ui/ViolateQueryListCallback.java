/*
 * Network callback for ViolateQueryList: on success it dismisses loading, logs and parses the
 * JSON, then redraws the adapter; on failure it dismisses loading, logs the error and toasts.
 */
package com.telnelix.obd.ui;

import com.android.http.NavigationCallback;
import com.common.log.util.Logger;
import com.telnelix.obd.utils.DialogUtils;

class ViolateQueryListCallback extends NavigationCallback {

    final ViolateQueryList list;

    ViolateQueryListCallback(ViolateQueryList list) {
        this.list = list;
    }

    @Override
    public void onSuccess(String json) {
        DialogUtils.dismissLoading(list.getMActivity());
        Logger.debug(json);
        list.handlerJson(json, null);
        // The redraw follows parsing so the adapter shows the updated data.
        list.adapter.notifyDataSetChanged();
    }

    @Override
    public void onFailure(Throwable t, String strMsg) {
        DialogUtils.dismissLoading(list.getMActivity());
        Logger.error(strMsg, new Exception(t));
        DialogUtils.showToast(list.getMActivity(), "当前网络不给力");
    }
}
