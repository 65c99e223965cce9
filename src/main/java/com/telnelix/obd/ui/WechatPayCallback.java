package com.telnelix.obd.ui;

import com.tencent.mm.sdk.modelbase.BaseResp;
import com.telnelix.obd.utils.PayResultDispatcher;

class WechatPayCallback implements PayResultDispatcher.ResultListener {
    final MemberPayOrder owner;

    WechatPayCallback(MemberPayOrder owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(BaseResp resp) {
        // Only errCode 0 counts as success. Every other code shows the failure display.
        if (resp.errCode == 0) {
            owner.showPaySuccess();
        } else {
            owner.showPayFailure();
        }
    }
}
