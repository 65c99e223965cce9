/*
 * Switches the add-record form to a repair shop typed in by hand.
 */
package com.telnelix.obd.ui;

import android.view.View;

class OtherRepairShopClick implements View.OnClickListener {
    final CarMaintainAddRecord record;

    OtherRepairShopClick(CarMaintainAddRecord carMaintainAddRecord) {
        this.record = carMaintainAddRecord;
    }

    @Override
    public void onClick(View v) {
        this.record.isOtherService = true;
        this.record.hideProjectViews();
        // With otherServiceEdit visible, SubmitRecordClick takes the repairer name from it and
        // clears repairerCode.
        this.record.otherServiceEdit.setVisibility(0);
        this.record.serviceText.setText("其他修理厂");
    }
}
