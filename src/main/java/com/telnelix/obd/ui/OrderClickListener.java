/*
 * Tap handler for one order row. It copies the order's package name, order number, amount and
 * package type into the "local_data" store, then opens MemberPayOrder.
 */
package com.telnelix.obd.ui;

import android.view.View;

import com.common.storage.prefs.LocalDataStore;
import com.telnelix.obd.bean.iOrderBean;

class OrderClickListener implements View.OnClickListener {
    final CommonOrderList.OrderAdapter owner;

    /**
     * The order bound to this row when the listener was built; each tap reads its current getters.
     */
    private final iOrderBean order;

    OrderClickListener(CommonOrderList.OrderAdapter adapter, iOrderBean order) {
        owner = adapter;
        this.order = order;
    }

    @Override
    public void onClick(View v) {
        // All four values are put before showFragment is called.
        LocalDataStore.put(owner.orderList.getMActivity(), "local_data",
                "orderName", order.getPackageName());
        LocalDataStore.put(owner.orderList.getMActivity(), "local_data",
                "orderNum", order.getOrderNum());
        LocalDataStore.put(owner.orderList.getMActivity(), "local_data",
                "orderAmount", order.getOrderAmount());
        LocalDataStore.put(owner.orderList.getMActivity(), "local_data",
                "packageType", order.getPackageType());
        owner.orderList.getMActivity().showFragment(MemberPayOrder.class, MemberPayOrder.TAG, 1, true);

    }
}
