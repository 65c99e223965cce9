/*
 * Decides from a parsed reply whether the device supports driving records. A "result" other than
 * "0", or any error, calls onDeviceNotSupported. A "0" loads records and attaches a new
 * DrivingRecordAdapter to the list.
 */
package com.telnelix.obd.ui;

import com.telnelix.obd.ui.adapter.DrivingRecordAdapter;
import com.telnelix.obd.ui.callback.JsResultCallback;

import java.util.Map;

class DrivingRecordResultListener implements JsResultCallback {
    final DrivingRecord owner;

    DrivingRecordResultListener(DrivingRecord drivingRecord) {
        owner = drivingRecord;
    }

    @Override
    public void onSuccess(Map<String, String> data) {
        String result = data.get("result");
        if (!"0".equals(result)) {
            owner.onDeviceNotSupported();
        } else {
            owner.loadRecords(true);
            owner.recordAdapter = new DrivingRecordAdapter(owner.getMActivity(), owner);
            owner.recordList.setAdapter(owner.recordAdapter);
        }
    }

    @Override
    public void onError(Map<String, String> data) {
        owner.onDeviceNotSupported();
    }
}
