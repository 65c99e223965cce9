package com.telnelix.obd.ui;

import android.view.View;

/**
 * Title-bar settings button: opens the recorder settings page.
 */
class DrivingRecordSettingClickListener implements View.OnClickListener {
    final DrivingRecord owner;

    DrivingRecordSettingClickListener(DrivingRecord drivingRecord) {
        owner = drivingRecord;
    }

    @Override
    public void onClick(View v) {
        owner.getMActivity().showFragment(DrivingRecordSetting.class, DrivingRecordSetting.TAG, 1, true);
    }
}
