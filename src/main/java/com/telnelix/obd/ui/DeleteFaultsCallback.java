package com.telnelix.obd.ui;

import com.android.http.NavigationCallback;
import com.common.log.util.Logger;
import com.telnelix.obd.utils.DialogUtils;

/**
 * Reply to clearing all faults of the type; a success empties the list through swipeCallback.
 */
class DeleteFaultsCallback extends NavigationCallback {
    final FaultList owner;

    DeleteFaultsCallback(FaultList owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(String response) {
        DialogUtils.dismissLoading(owner.getMActivity());
        owner.handlerJson(response, owner.swipeCallback);
    }

    @Override
    public void onFailure(Throwable error, String content) {
        DialogUtils.dismissLoading(owner.getMActivity());
        Logger.error(content, new Exception(error));
        DialogUtils.showToast(owner.getMActivity(), "当前网络不给力");
    }
}
