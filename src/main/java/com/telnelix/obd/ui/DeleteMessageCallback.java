package com.telnelix.obd.ui;

import com.android.http.NavigationCallback;
import com.common.log.util.Logger;
import com.telnelix.obd.utils.DialogUtils;

/**
 * Reply to clearing all car-condition messages; a success empties the list through swipeListener.
 */
class DeleteMessageCallback extends NavigationCallback {
    final CarConditionList owner;

    DeleteMessageCallback(CarConditionList owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(String json) {
        DialogUtils.dismissLoading(owner.getMActivity());
        owner.handlerJson(json, owner.swipeListener);
    }

    @Override
    public void onFailure(Throwable t, String strMsg) {
        DialogUtils.dismissLoading(owner.getMActivity());
        Logger.error(strMsg, new Exception(t));
        DialogUtils.showToast(owner.getMActivity(), "当前网络不给力");
    }
}
