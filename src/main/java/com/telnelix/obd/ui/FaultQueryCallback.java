package com.telnelix.obd.ui;

import com.android.http.NavigationCallback;
import com.common.log.util.Logger;
import com.telnelix.obd.utils.DialogUtils;

/**
 * Loads the fault list; the parsed reply goes to FaultList.success.
 */
class FaultQueryCallback extends NavigationCallback {
    final FaultList owner;

    FaultQueryCallback(FaultList owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(String response) {
        owner.faultListView.onRefreshComplete();
        DialogUtils.dismissLoading(owner.getMActivity());
        owner.handlerJson(response, null);
    }

    @Override
    public void onFailure(Throwable error, String content) {
        owner.faultListView.onRefreshComplete();
        DialogUtils.dismissLoading(owner.getMActivity());
        Logger.error(content, new Exception(error));
        DialogUtils.showToast(owner.getMActivity(), "当前网络不给力");
    }
}
