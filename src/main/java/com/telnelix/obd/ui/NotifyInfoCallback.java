package com.telnelix.obd.ui;

import com.android.http.NavigationCallback;
import com.common.log.util.Logger;
import com.telnelix.obd.utils.DialogUtils;

class NotifyInfoCallback extends NavigationCallback {
    final NotifyInformation owner;

    NotifyInfoCallback(NotifyInformation owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(String response) {
        DialogUtils.dismissLoading(owner.getMActivity());
        // Parsed results go to owner.uiCallback, which empties the list on success.
        owner.handlerJson(response, owner.uiCallback);
    }

    @Override
    public void onFailure(Throwable error, String content) {
        DialogUtils.dismissLoading(owner.getMActivity());
        // The Throwable is wrapped in a new Exception so the logger gets a stack trace alongside
        // the content string.
        Logger.error(content, new Exception(error));
        DialogUtils.showToast(owner.getMActivity(), "当前网络不给力");
    }
}
