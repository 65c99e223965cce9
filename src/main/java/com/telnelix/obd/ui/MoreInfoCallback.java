package com.telnelix.obd.ui;

import com.android.a.l;
import com.support.debug.log.Logger;
import com.telnelix.obd.utils.DialogUtils;

/**
 * Loads the user's profile info.
 */
class MoreInfoCallback extends l {
    final MoreMyInfo owner;

    MoreInfoCallback(MoreMyInfo owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(String response) {
        DialogUtils.dismissLoading(owner.getMActivity());
        // Parsing runs only after loading is dismissed, on the success path.
        owner.handlerJson(response, null);
    }

    @Override
    public void onFailure(Throwable error, String content) {
        DialogUtils.dismissLoading(owner.getMActivity());
        Logger.error(content, new Exception(error));
        DialogUtils.showToast(owner.getMActivity(), "当前网络不给力");
    }
}
