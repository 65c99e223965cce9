/*
 * Parks projectPlatformLayout below its resting place by its own height; this has to run after
 * layout, because getHeight() is 0 before the view is measured.
 */
package com.telnelix.obd.ui;

import com.nineoldandroids.view.ViewHelper;

class ShowTypePanelRunnable implements Runnable {
    final CarMaintainAddRecord record;

    ShowTypePanelRunnable(CarMaintainAddRecord carMaintainAddRecord) {
        this.record = carMaintainAddRecord;
    }

    @Override
    public void run() {
        ViewHelper.setTranslationY(this.record.projectPlatformLayout, this.record.projectPlatformLayout.getHeight());
    }
}
