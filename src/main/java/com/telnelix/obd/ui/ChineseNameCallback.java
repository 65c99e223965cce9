package com.telnelix.obd.ui;

import com.android.http.NavigationCallback;
import com.common.log.util.Logger;
import com.telnelix.obd.utils.DialogUtils;

/**
 * Handles the name update response.
 */
class ChineseNameCallback extends NavigationCallback {
    final ChineseNameModify owner;

    ChineseNameCallback(ChineseNameModify owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(String response) {
        DialogUtils.dismissLoading(owner.getMActivity());
        owner.handlerJson(response, null);
    }

    @Override
    public void onFailure(Throwable error, String content) {
        DialogUtils.dismissLoading(owner.getMActivity());
        Logger.error(content, new Exception(error));
        DialogUtils.showToast(owner.getMActivity(), "当前网络不给力");
    }
}
