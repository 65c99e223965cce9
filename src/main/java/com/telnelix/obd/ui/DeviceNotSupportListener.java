package com.telnelix.obd.ui;

import android.view.View;

/**
 * "确认" in the not-supported dialog: the screen does not work with this device, so it is left.
 */
class DeviceNotSupportListener implements View.OnClickListener {
    final BaseFragment owner;

    DeviceNotSupportListener(BaseFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onClick(View v) {
        owner.getMActivity().onBackPressed();
    }
}
