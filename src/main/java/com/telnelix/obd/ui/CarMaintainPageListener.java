/*
 * Keeps the tab strip in step when the user swipes the ViewPager; only page selection is handled,
 * and the scroll callbacks are empty.
 */
package com.telnelix.obd.ui;

import android.support.v4.view.ViewPager;

class CarMaintainPageListener implements ViewPager.OnPageChangeListener {
    final CarMaintain maintain;

    CarMaintainPageListener(CarMaintain carMaintain) {
        this.maintain = carMaintain;
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageSelected(int arg0) {
        this.maintain.scrollToTab(arg0, 0);
        // The tab listener is detached while checking, otherwise check() would fire
        // CarMaintainTabListener, which calls scrollToTab and setCurrentItem again for the same
        // page.
        this.maintain.tabGroup.setOnCheckedChangeListener(null);
        // The page index is used directly as the id of the radio button to check.
        this.maintain.tabGroup.check(arg0);
        this.maintain.tabGroup.setOnCheckedChangeListener(this.maintain.tabCheckListener);
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }
}
