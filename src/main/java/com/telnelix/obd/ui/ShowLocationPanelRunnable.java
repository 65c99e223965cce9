package com.telnelix.obd.ui;

import com.b.c.a_2;

/**
 * Runs with the nearby-repairer panel and its measured height.
 */
class ShowLocationPanelRunnable implements Runnable {
    final CarMaintainAddRecord record;

    ShowLocationPanelRunnable(CarMaintainAddRecord carMaintainAddRecord) {
        this.record = carMaintainAddRecord;
    }

    @Override
    public void run() {
        // getHeight() is 0 before layout, so this must run after the panel is measured.
        a_2.j(this.record.otherFourSPlatformLayout, this.record.otherFourSPlatformLayout.getHeight());
    }
}
