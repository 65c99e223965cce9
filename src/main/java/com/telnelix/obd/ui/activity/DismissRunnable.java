package com.telnelix.obd.ui.activity;

// 3秒钟取消弹框
class DismissRunnable implements Runnable {
    final RecordBigImgActivity activity;

    DismissRunnable(RecordBigImgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.successDialog != null && activity.successDialog.isShowing()) {
            activity.successDialog.dismiss();
        }
    }
}
