package com.telnelix.obd.ui;

import android.os.Handler;
import android.os.Message;

/**
 * The first-resume message: tells the fragment, if it is still shown, that its enter animation has ended.
 */
class FirstResumeHandler extends Handler {
    final BaseFragment owner;

    FirstResumeHandler(BaseFragment fragment) {
        owner = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        if (owner.checkIsExist()) {
            owner.onAnimateEnd();
        }
    }
}
