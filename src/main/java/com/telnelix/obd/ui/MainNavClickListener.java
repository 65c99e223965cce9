/*
 * On tap, asks the DeviceChange screen's activity to show the Main fragment, passing 1 and true as
 * its other arguments.
 */
package com.telnelix.obd.ui;

import android.view.View;

class MainNavClickListener implements View.OnClickListener {
    final DeviceChange owner;

    MainNavClickListener(DeviceChange deviceChange) {
        owner = deviceChange;
    }

    @Override
    public void onClick(View v) {
        owner.getMActivity().showFragment(Main.class, Main.className,
                1, true);
    }
}
