package com.telnelix.obd.ui;

import android.view.View;

/**
 * "Got it" button: adds nothing beyond what the dialog does itself.
 */
class NoopClickListener implements View.OnClickListener {
    final ViolateClickListener owner;

    NoopClickListener(ViolateClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
    }
}
