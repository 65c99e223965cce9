/*
 * Moves the ViewPager and tab strip when a tab radio button is checked.
 */
package com.telnelix.obd.ui;

import android.widget.RadioGroup;

class CarMaintainTabListener implements RadioGroup.OnCheckedChangeListener {
    final CarMaintain maintain;

    CarMaintainTabListener(CarMaintain carMaintain) {
        this.maintain = carMaintain;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The checked id is matched against each child to find its position; the third child
        // matching gives index 2, and with no match nothing moves.
        for (int i = 0; i < group.getChildCount(); i++) {
            if (group.getChildAt(i).getId() == checkedId) {
                this.maintain.scrollToTab(i, 0);
                this.maintain.viewPager.setCurrentItem(i);
            }
        }
    }
}
