/*
 * Parks fourSPlatformLayout below its resting place by its own height; this has to run after
 * layout, because getHeight() is 0 before the view is measured.
 */
package com.telnelix.obd.ui;

import com.nineoldandroids.view.ViewHelper;

class ShowDatePanelRunnable implements Runnable {
    final CarMaintainAddRecord record;

    ShowDatePanelRunnable(CarMaintainAddRecord carMaintainAddRecord) {
        this.record = carMaintainAddRecord;
    }

    @Override
    public void run() {
        ViewHelper.setTranslationY(this.record.fourSPlatformLayout, this.record.fourSPlatformLayout.getHeight());
    }
}
