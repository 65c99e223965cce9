package com.telnelix.obd.ui;

import com.android.http.NavigationCallback;
import com.common.log.util.Logger;
import com.telnelix.obd.utils.DialogUtils;

/**
 * Loads the rescue services; the parsed reply goes to RoadRescueList.success.
 */
class RescueInfoListener extends NavigationCallback {
    final RoadRescueList owner;

    RescueInfoListener(RoadRescueList owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(String response) {
        DialogUtils.dismissLoading(owner.getMActivity());
        owner.rescueListView.onRefreshComplete();
        owner.handlerJson(response, null);
    }

    @Override
    public void onFailure(Throwable error, String content) {
        DialogUtils.dismissLoading(owner.getMActivity());
        owner.rescueListView.onRefreshComplete();
        Logger.error(content, new Exception(error));
        DialogUtils.showToast(owner.getMActivity(), "当前网络不给力");
    }
}
