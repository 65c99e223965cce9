package com.telnelix.obd.ui;

import android.view.View;

/**
 * Title button default: goes back one page.
 */
class DefaultBackPressedListener implements View.OnClickListener {
    final BaseFragment owner;

    DefaultBackPressedListener(BaseFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onClick(View v) {
        owner.getMActivity().onBackPressed();
    }
}
