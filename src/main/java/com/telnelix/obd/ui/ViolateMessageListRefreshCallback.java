/*
 * Network callback for reloading a ViolateMessageList: both outcomes dismiss the loading indicator
 * and end the pull-to-refresh state; success parses the JSON, failure logs and shows a
 * network-failure toast.
 */
package com.telnelix.obd.ui;

import com.android.http.NavigationCallback;
import com.common.log.util.Logger;
import com.telnelix.obd.utils.DialogUtils;

class ViolateMessageListRefreshCallback extends NavigationCallback {

    final ViolateMessageList list;

    ViolateMessageListRefreshCallback(ViolateMessageList list) {
        this.list = list;
    }

    @Override
    public void onSuccess(String json) {
        DialogUtils.dismissLoading(list.getMActivity());
        list.listView.onRefreshComplete();
        // Passing list.listener is what sets this apart from the load callback.
        list.handlerJson(json, list.listener);
    }

    @Override
    public void onFailure(Throwable t, String strMsg) {
        DialogUtils.dismissLoading(list.getMActivity());
        list.listView.onRefreshComplete();
        Logger.error(strMsg, new Exception(t));
        DialogUtils.showToast(list.getMActivity(), "当前网络不给力");
    }
}
