package com.telnelix.obd.ui;

import com.telnelix.obd.customView.refresh.PullToRefreshView;

/**
 * Pulling the record list down reloads it from page 1.
 */
class DrivingRecordRefreshListener implements PullToRefreshView.OnHeaderRefreshListener {
    final DrivingRecord owner;

    DrivingRecordRefreshListener(DrivingRecord drivingRecord) {
        owner = drivingRecord;
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        owner.loadRecords(true);
    }
}
