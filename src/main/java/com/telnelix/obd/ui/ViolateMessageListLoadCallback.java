/*
 * Network callback that loads a ViolateMessageList: both outcomes dismiss the loading indicator
 * and end the pull-to-refresh state, then successful JSON is parsed or a failure is logged and
 * toasted. Unlike the refresh callback, it gives handlerJson no listener.
 */
package com.telnelix.obd.ui;

import com.android.http.NavigationCallback;
import com.common.log.util.Logger;
import com.telnelix.obd.utils.DialogUtils;

class ViolateMessageListLoadCallback extends NavigationCallback {

    final ViolateMessageList list;

    ViolateMessageListLoadCallback(ViolateMessageList list) {
        this.list = list;
    }

    @Override
    public void onSuccess(String json) {
        Logger.debug(json);
        //停止刷新
        DialogUtils.dismissLoading(list.getMActivity());
        list.listView.onRefreshComplete();
        //解析数据，并且显示
        list.handlerJson(json, null);
    }

    @Override
    public void onFailure(Throwable t, String strMsg) {
        DialogUtils.dismissLoading(list.getMActivity());
        list.listView.onRefreshComplete();
        Logger.error(strMsg, new Exception(t));
        DialogUtils.showToast(list.getMActivity(), "当前网络不给力");
    }
}
