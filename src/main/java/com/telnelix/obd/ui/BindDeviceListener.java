package com.telnelix.obd.ui;

import android.view.View;

/**
 * "绑定设备" in the bind dialog: opens the bind screen.
 */
class BindDeviceListener implements View.OnClickListener {
    final BaseFragment owner;

    BindDeviceListener(BaseFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onClick(View v) {
        owner.toBindDevice();
    }
}
