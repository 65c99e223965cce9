package com.telnelix.obd.ui;

import android.view.View;

/**
 * "取消" in the bind dialog: the screen needs a device, so it is left.
 */
class CancelBindListener implements View.OnClickListener {
    final BaseFragment owner;

    CancelBindListener(BaseFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onClick(View v) {
        owner.getMActivity().onBackPressed();
    }
}
