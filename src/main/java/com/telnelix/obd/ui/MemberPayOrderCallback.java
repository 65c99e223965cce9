package com.telnelix.obd.ui;

import com.telnelix.obd.utils.DialogUtils;
import com.android.http.NavigationCallback;
import com.common.log.util.Logger;

class MemberPayOrderCallback extends NavigationCallback {
    final MemberPayOrder owner;

    MemberPayOrderCallback(MemberPayOrder owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(String response) {
        // Loading is dismissed first in both paths, so the spinner closes whether or not parsing
        // succeeds.
        DialogUtils.dismissLoading(owner.getMActivity());
        // This callback passes itself so the handler can reach MemberPayOrder through owner.owner.
        owner.handlerJson(response, new PayResultHandler(this));
    }

    @Override
    public void onFailure(Throwable error, String content) {
        DialogUtils.dismissLoading(owner.getMActivity());
        Logger.error(content, new Exception(error));
        DialogUtils.showToast(owner.getMActivity(), "当前网络不给力");
    }
}
