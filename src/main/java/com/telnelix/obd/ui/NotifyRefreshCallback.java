package com.telnelix.obd.ui;

import com.android.http.NavigationCallback;
import com.common.log.util.Logger;
import com.telnelix.obd.utils.DialogUtils;

class NotifyRefreshCallback extends NavigationCallback {
    final NotifyInformation owner;

    NotifyRefreshCallback(NotifyInformation owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(String response) {
        Logger.info(response);
        // The refresh indicator is stopped on both success and failure. Without this, the
        // pull-to-refresh header would stay in its loading state.
        owner.listView.onRefreshComplete();

        DialogUtils.dismissLoading(owner.getMActivity());
        // The raw response is logged before parsing, and no result callback is attached.
        owner.handlerJson(response, null);
    }

    @Override
    public void onFailure(Throwable error, String content) {
        owner.listView.onRefreshComplete();

        DialogUtils.dismissLoading(owner.getMActivity());
        Logger.error(content, new Exception(error));
        DialogUtils.showToast(owner.getMActivity(), "当前网络不给力");
    }
}
