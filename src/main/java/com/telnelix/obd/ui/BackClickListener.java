package com.telnelix.obd.ui;

import android.view.View;

/**
 * 返回按钮：回到上一界面
 */
class BackClickListener implements View.OnClickListener {
    final BindDeviceInfo owner;

    BackClickListener(BindDeviceInfo bindDeviceInfo) {
        owner = bindDeviceInfo;
    }

    @Override
    public void onClick(View v) {
        owner.getMActivity().onBackPressed();
    }
}
