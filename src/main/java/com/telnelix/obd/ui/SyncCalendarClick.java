package com.telnelix.obd.ui;

import android.view.View;

/**
 * Adds the reservation (date, time slot, shop address) to the phone's calendar.
 */
class SyncCalendarClick implements View.OnClickListener {
    final CarMaintenaceRepairInfo info;

    SyncCalendarClick(CarMaintenaceRepairInfo carMaintenaceRepairInfo) {
        this.info = carMaintenaceRepairInfo;
    }

    @Override
    public void onClick(View v) {
        this.info.addCalendarEvent(this.info.reserveDateText.getText() + " " + this.info.reserveTimeText.getText(),
                "养修预约", this.info.reserveAddressText.getText().toString(),
                "预约时间：" + this.info.reserveDateText.getText() + " " + this.info.reserveTimeText.getText());
    }
}
