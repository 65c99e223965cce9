/*
 * On tap, the DeviceChangeSuccess screen asks its activity to show the Main fragment, passing 1
 * and true, as MainNavClickListener does for DeviceChange.
 */
package com.telnelix.obd.ui;

import android.view.View;

class SuccessMainNavClickListener implements View.OnClickListener {
    final DeviceChangeSuccess owner;

    SuccessMainNavClickListener(DeviceChangeSuccess deviceChangeSuccess) {
        owner = deviceChangeSuccess;
    }

    @Override
    public void onClick(View v) {
        owner.getMActivity()
                .showFragment(Main.class, Main.className, 1,
                        true);
    }
}
