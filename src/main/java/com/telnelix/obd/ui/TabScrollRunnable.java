package com.telnelix.obd.ui;

import com.nineoldandroids.view.ViewHelper;

class TabScrollRunnable implements Runnable {
    final NotifyInformation owner;

    TabScrollRunnable(NotifyInformation owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // getHeight returns 0 before layout, so running this earlier would leave the panel
        // unshifted.
        ViewHelper.setTranslationY(owner.clearPanel, owner.clearPanel.getHeight());
    }
}
