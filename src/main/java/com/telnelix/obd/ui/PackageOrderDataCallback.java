/*
 * Result handler for PackageOrderFragment requests that uses the fragment's submitted flag to tell
 * two calls apart. With submitted at 0, the data is the package list and feeds a new adapter.
 * Otherwise the data is a placed order: its name, number and amount are stored in local_data
 * before the MemberPayOrder fragment is shown. Both the success path for an order and the error
 * path set submitted back to 0 and dismiss any open popup.
 */
package com.telnelix.obd.ui;

import com.common.storage.prefs.LocalDataStore;
import com.telnelix.obd.bean.MemberPackageBean;
import com.telnelix.obd.ui.callback.JsResultCallback;
import com.telnelix.obd.utils.DialogUtils;
import com.telnelix.obd.utils.JsonUtils;

import java.util.ArrayList;
import java.util.Map;

class PackageOrderDataCallback implements JsResultCallback {

    final PackageOrderFragment fragment;

    PackageOrderDataCallback(final PackageOrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Map<String, String> result) {
        if (fragment.submitted == 0) {
            fragment.packages = JsonUtils.parseList(result.get("data"), ArrayList.class, MemberPackageBean.class);
            // A null or empty list leaves packageAdapter as it was, so no new adapter is built.
            if (fragment.packages != null && fragment.packages.size() > 0) {
                fragment.packageAdapter = fragment.new PackageAdapter();
            }
        } else {
            // Clearing the flag first means the next success is read as a package list again.
            fragment.submitted = 0;
            if (fragment.popupDialog != null) {
                fragment.popupDialog.dismiss();
            }
            // The three values below are read from this map by key and stored without checks.
            Map data = JsonUtils.parseMap(result.get("data"));
            // 支付页从本地数据读订单，和订单列表一样
            LocalDataStore.put(fragment.getMActivity(), "local_data", "orderName", data.get("orderName"));
            LocalDataStore.put(fragment.getMActivity(), "local_data", "orderNum", data.get("orderNum"));
            LocalDataStore.put(fragment.getMActivity(), "local_data", "orderAmount", data.get("orderAmount"));
            fragment.getMActivity().showFragment(MemberPayOrder.class, MemberPayOrder.TAG, 1, true);
        }
    }

    /**
     * Errors also reset submitted and close the popup; orderType 1 gets a non-cancelable alert,
     * others show the message as a toast.
     */
    @Override
    public void onError(Map<String, String> result) {
        fragment.submitted = 0;
        if (fragment.popupDialog != null) {
            fragment.popupDialog.dismiss();
        }
        // orderType 1 gets a blocking alert with only a positive button. Every other type is
        // passed to a new ResultCallback of the fragment.
        if (fragment.orderType == 1) {
            DialogUtils.newAlertBuilder(fragment.getActivity()).
                    setCancelable(false).setMessage(result.get("message")).
                    setNegativeVisible(false).setPositiveText("我知道了").show2();
        } else {
            fragment.new ResultCallback().onError(result);
        }
    }
}
