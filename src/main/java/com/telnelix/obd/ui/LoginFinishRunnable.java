package com.telnelix.obd.ui;

/**
 * 登录完成后延时执行：点一下"进入首页"
 */
class LoginFinishRunnable implements Runnable {
    final DeviceCarActive owner;

    LoginFinishRunnable(DeviceCarActive deviceCarActive) {
        owner = deviceCarActive;
    }

    @Override
    public void run() {
        owner.toMainButton.performClick();
    }
}
