package com.telnelix.obd.ui;

import android.os.Bundle;

import com.telnelix.obd.ui.callback.JsResultCallback;
import com.telnelix.obd.utils.DialogUtils;
import com.telnelix.obd.utils.JsonUtils;

import java.util.Map;

/**
 * A submitted order opens the payment page with its name, number and amount; an error shows the
 * server's message.
 */
class BuyWebViewResultCallback implements JsResultCallback {

    final BuyWebViewPackage owner;

    BuyWebViewResultCallback(final BuyWebViewPackage owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(Map<String, String> result) {
        Map<String, String> data = JsonUtils.parseMap(result.get("data"));
        Bundle bundle = new Bundle();
        bundle.putString("orderName", data.get("orderName"));
        bundle.putString("orderNum", data.get("orderNum"));
        bundle.putString("orderAmount", data.get("orderAmount"));
        owner.getMActivity().showFragmentWithArguments(MemberPayOrder.class, MemberPayOrder.TAG, 1, true, bundle);
    }

    @Override
    public void onError(Map<String, String> result) {
        DialogUtils.newAlertBuilder(owner.getMActivity()).setCancelable(false).setMessage(result.get("message"))
                .setNegativeVisible(false).setPositiveText("我知道了").show2();
    }
}
