/*
 * Closes the adapter's download dialog when run, doing nothing if none was made or it is already
 * hidden; showDownloadDialog posts it three seconds after showing.
 */
package com.telnelix.obd.ui.adapter;

// 3秒钟取消弹框
class DismissDialogRunnable implements Runnable {
    final DrivingRecordAdapter adapter;

    DismissDialogRunnable(DrivingRecordAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        if (adapter.downloadDialog != null && adapter.downloadDialog.isShowing()) {
            adapter.downloadDialog.dismiss();
        }
    }
}
