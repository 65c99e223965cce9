package com.telnelix.obd.ui;

import com.nineoldandroids.view.ViewHelper;

/**
 * Moves the clear panel down by its own height, so it sits hidden below the list.
 */
class ClearPanelRunnable implements Runnable {
    final CarConditionList owner;

    ClearPanelRunnable(CarConditionList owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        ViewHelper.setTranslationY(owner.clearPanel, owner.clearPanel.getHeight());
    }
}
