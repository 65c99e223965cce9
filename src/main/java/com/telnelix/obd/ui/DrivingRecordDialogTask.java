package com.telnelix.obd.ui;

// 3秒钟取消提示框
class DrivingRecordDialogTask implements Runnable {
    final DrivingRecord owner;

    DrivingRecordDialogTask(DrivingRecord drivingRecord) {
        owner = drivingRecord;
    }

    @Override
    public void run() {
        if (owner.tipDialog != null && owner.tipDialog.isShowing()) {
            owner.tipDialog.dismiss();
        }
    }
}
