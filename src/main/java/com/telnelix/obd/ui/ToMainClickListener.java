package com.telnelix.obd.ui;

import android.view.View;

/**
 * "进入首页"：打开 Main
 */
class ToMainClickListener implements View.OnClickListener {
    final DeviceCarActive owner;

    ToMainClickListener(DeviceCarActive deviceCarActive) {
        owner = deviceCarActive;
    }

    @Override
    public void onClick(View v) {
        owner.getMActivity().showFragment(Main.class, Main.className, 1, true);
    }
}
