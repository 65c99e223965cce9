package com.telnelix.obd.ui;

import com.animation.view.ViewPropertyHelper;

/**
 * Moves clearPanel down by its own height.
 */
class TabScrollRunnable implements Runnable {
    final NotifyInformation owner;

    TabScrollRunnable(NotifyInformation owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // getHeight is 0 before layout, in which case the panel does not move.
        ViewPropertyHelper.setTranslationY(owner.clearPanel, owner.clearPanel.getHeight());
    }
}
