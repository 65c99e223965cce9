package com.telnelix.obd.ui;

import com.android.http.NavigationCallback;
import com.common.log.util.Logger;
import com.telnelix.obd.utils.DialogUtils;

/**
 * Loads the car-condition messages; the parsed reply goes to CarConditionList.success.
 */
class MessageListCallback extends NavigationCallback {
    final CarConditionList owner;

    MessageListCallback(CarConditionList owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(String json) {
        DialogUtils.dismissLoading(owner.getMActivity());
        owner.listView.onRefreshComplete();
        owner.handlerJson(json, null);
    }

    @Override
    public void onFailure(Throwable t, String strMsg) {
        DialogUtils.dismissLoading(owner.getMActivity());
        owner.listView.onRefreshComplete();
        Logger.error(strMsg, new Exception(t));
        DialogUtils.showToast(owner.getMActivity(), "当前网络不给力");
    }
}
