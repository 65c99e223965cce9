package com.telnelix.obd.ui;


import com.common.storage.prefs.LocalDataStore;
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
        // 支付页从本地数据读订单，和订单列表一样
        LocalDataStore.put(owner.getMActivity(), "local_data", "orderName", data.get("orderName"));
        LocalDataStore.put(owner.getMActivity(), "local_data", "orderNum", data.get("orderNum"));
        LocalDataStore.put(owner.getMActivity(), "local_data", "orderAmount", data.get("orderAmount"));
        owner.getMActivity().showFragment(MemberPayOrder.class, MemberPayOrder.TAG, 1, true);
    }

    @Override
    public void onError(Map<String, String> result) {
        DialogUtils.newAlertBuilder(owner.getMActivity()).setCancelable(false).setMessage(result.get("message"))
                .setNegativeVisible(false).setPositiveText("我知道了").show2();
    }
}
