package com.telnelix.obd.ui;

import android.view.View;

/**
 * "立即认证"：打开实名认证，认证提交后它回到首页
 */
class AuthNowListener implements View.OnClickListener {
    final ScreenDevice owner;

    AuthNowListener(ScreenDevice screenDevice) {
        owner = screenDevice;
    }

    @Override
    public void onClick(View v) {
        RealNameAuth.fromPage = ScreenDevice.TAG;
        owner.getMActivity().showFragment(RealNameAuth.class, RealNameAuth.TAG, 1, true);
    }
}
