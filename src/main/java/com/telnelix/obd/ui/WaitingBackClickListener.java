/*
 * Back button handler for Waiting: runs the activity's back action, then shows the Main fragment.
 */
package com.telnelix.obd.ui;

import android.view.View;

class WaitingBackClickListener implements View.OnClickListener {

    final Waiting waiting;

    WaitingBackClickListener(Waiting waiting) {
        this.waiting = waiting;
    }

    @Override
    public void onClick(View v) {
        waiting.getMActivity().onBackPressed();
        waiting.getMActivity().showFragment(Main.class, Main.className,
                1, true);
    }
}
