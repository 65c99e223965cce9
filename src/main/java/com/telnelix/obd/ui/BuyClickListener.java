package com.telnelix.obd.ui;

import android.view.View;

class BuyClickListener implements View.OnClickListener {
    final ViolateClickListener owner;

    BuyClickListener(ViolateClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // Reaches the activity through two owner hops: this listener's owner, then that listener's
        // MessageCenter.
        owner.owner.getMActivity().showFragment(BuyWebViewPackage.class, BuyWebViewPackage.TAG, 1, true);
    }
}
