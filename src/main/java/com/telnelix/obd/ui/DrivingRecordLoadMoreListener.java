package com.telnelix.obd.ui;

import com.telnelix.obd.customView.refresh.PullToRefreshView;

/**
 * Pulling up at the end of the record list loads the next page.
 */
class DrivingRecordLoadMoreListener implements PullToRefreshView.OnFooterRefreshListener {
    final DrivingRecord owner;

    DrivingRecordLoadMoreListener(DrivingRecord drivingRecord) {
        owner = drivingRecord;
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        owner.loadRecords(false);
    }
}
