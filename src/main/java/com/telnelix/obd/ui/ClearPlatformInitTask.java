package com.telnelix.obd.ui;

import com.nineoldandroids.view.ViewHelper;

/**
 * Moves the clear panel down by its own height, so it sits hidden below the list.
 */
class ClearPlatformInitTask implements Runnable {
    final FaultList owner;

    ClearPlatformInitTask(FaultList owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        ViewHelper.setTranslationY(owner.clearPlatformLayout, owner.clearPlatformLayout.getHeight());
    }
}
