package com.telnelix.obd.ui;

import com.android.http.NavigationCallback;
import com.common.log.util.Logger;
import com.telnelix.obd.utils.DialogUtils;

class MoreInfoCallback extends NavigationCallback {
    final MoreMyInfo owner;

    MoreInfoCallback(MoreMyInfo owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(String response) {
        DialogUtils.dismissLoading(owner.getMActivity());
        // The null result callback means the parser does no follow-up action after handling this
        // response.
        owner.handlerJson(response, null);
    }

    @Override
    public void onFailure(Throwable error, String content) {
        DialogUtils.dismissLoading(owner.getMActivity());
        Logger.error(content, new Exception(error));
        DialogUtils.showToast(owner.getMActivity(), "当前网络不给力");
    }
}
