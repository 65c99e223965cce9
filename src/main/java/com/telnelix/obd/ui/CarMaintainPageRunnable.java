/*
 * Restores the saved page by moving the ViewPager to currentPage and scrolling the tab strip to
 * the same index.
 */
package com.telnelix.obd.ui;

class CarMaintainPageRunnable implements Runnable {
    final CarMaintain maintain;

    CarMaintainPageRunnable(CarMaintain carMaintain) {
        this.maintain = carMaintain;
    }

    @Override
    public void run() {
        this.maintain.viewPager.setCurrentItem(this.maintain.currentPage);
        this.maintain.scrollToTab(this.maintain.currentPage, 0);
    }
}
