package com.telnelix.obd.ui;

import android.view.View;

/**
 * "我知道了"：绑定已完成，回到首页
 */
class AlertAcknowledgeListener implements View.OnClickListener {
    final ScreenDevice owner;

    AlertAcknowledgeListener(ScreenDevice screenDevice) {
        owner = screenDevice;
    }

    @Override
    public void onClick(View v) {
        owner.getMActivity().showFragment(Main.class, Main.className, 1, true);
    }
}
