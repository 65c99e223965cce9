package com.telnelix.obd.ui;

import com.telnelix.obd.ui.callback.JsResultCallback;

import java.util.Map;

class PayResultHandler implements JsResultCallback {
    final MemberPayOrderCallback owner;

    PayResultHandler(MemberPayOrderCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(Map<String, String> map) {
        // A payMethod other than wechat or alipay matches no case, so no payment starts.
        switch (owner.owner.payMethod) {
            case wechat:
                owner.owner.payByWechat();
                break;
            case alipay:
                owner.owner.payByAlipay();
                break;
        }
    }

    @Override
    public void onError(Map<String, String> map) {
        // A new inner ResultCallback instance is built for each error and bound to the same
        // MemberPayOrder.
        owner.owner.new ResultCallback().onError(map);
    }
}
