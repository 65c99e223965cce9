/*
 * Runs on the UI thread after ActivityCallback posts it, and makes the adapter rebind every row so
 * progress and button labels refresh.
 */
package com.telnelix.obd.utils.download;

class NotifyRunnable implements Runnable {
    final ActivityCallback callback;

    NotifyRunnable(ActivityCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        // 通知适配器更新数据
        callback.activity.adapter.notifyDataSetChanged();
    }
}
