/*
 * Click handler for DeviceChange whose onClick does nothing, so taps on its view are consumed with
 * no effect.
 */
package com.telnelix.obd.ui;

import android.view.View;

class NoOpClickListener implements View.OnClickListener {
    final DeviceChange owner;

    NoOpClickListener(DeviceChange deviceChange) {
        owner = deviceChange;
    }

    @Override
    public void onClick(View v) {

    }
}
