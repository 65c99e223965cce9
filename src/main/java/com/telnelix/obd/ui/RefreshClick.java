/*
 * Closes the add-record screen's project views by calling hideProjectViews, with no other change
 * to form state.
 */
package com.telnelix.obd.ui;

import android.view.View;

class RefreshClick implements View.OnClickListener {
    final CarMaintainAddRecord record;

    RefreshClick(CarMaintainAddRecord carMaintainAddRecord) {
        this.record = carMaintainAddRecord;
    }

    @Override
    public void onClick(View v) {
        this.record.hideProjectViews();
    }
}
