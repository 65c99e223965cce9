package com.telnelix.obd.ui;

import android.view.View;

import com.telnelix.obd.utils.DialogUtils;
import com.android.http.NavigationCallback;
import com.common.log.util.Logger;

class MessageCenterCallback extends NavigationCallback {
    final MessageCenter owner;

    MessageCenterCallback(MessageCenter owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(String response) {
        DialogUtils.dismissLoading(owner.getMActivity());

        String json = response;

        Logger.debug(json);
        // The container is made visible before parsing, so views filled by handlerJson are on
        // screen.
        owner.messageContainer.setVisibility(View.VISIBLE);
        // No result callback is passed, so this call does not chain to a follow-up action.
        owner.handlerJson(json, null);
    }

    @Override
    public void onFailure(Throwable error, String content) {
        DialogUtils.dismissLoading(owner.getMActivity());
        Logger.error(content, new Exception(error));

        // The container is hidden on failure, so stale or empty sections are not shown.
        owner.messageContainer.setVisibility(View.GONE);

        DialogUtils.showToast(owner.getMActivity(), "当前网络不给力");

    }
}
