/*
 * Opens the calendar dialog held in progressDialog, attaching a fresh DateSelectHandler each time
 * so the picked date lands in the add-record form.
 */
package com.telnelix.obd.ui;

import android.view.View;

class SelectDateClick implements View.OnClickListener {
    final CarMaintainAddRecord record;

    SelectDateClick(CarMaintainAddRecord carMaintainAddRecord) {
        this.record = carMaintainAddRecord;
    }

    @Override
    public void onClick(View v) {
        this.record.progressDialog.setDateSelectListener(new DateSelectHandler(this));
        this.record.progressDialog.show();
    }
}
