package com.telnelix.obd.ui;

import android.view.View;

/**
 * "稍后再说"：不做实名认证，回到首页
 */
class AuthLaterListener implements View.OnClickListener {
    final ScreenDevice owner;

    AuthLaterListener(ScreenDevice screenDevice) {
        owner = screenDevice;
    }

    @Override
    public void onClick(View v) {
        owner.getMActivity().showFragment(Main.class, Main.className, 1, true);
    }
}
