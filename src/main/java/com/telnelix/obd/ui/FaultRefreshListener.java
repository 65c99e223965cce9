package com.telnelix.obd.ui;

import com.telnelix.obd.ui.widget.refresh.PullToRefreshBase;
import com.telnelix.obd.ui.widget.refresh.SwipListView;

/**
 * Pull-to-refresh on the fault list requests the faults again.
 */
class FaultRefreshListener implements PullToRefreshBase.OnRefreshListener<SwipListView> {
    final FaultList owner;

    FaultRefreshListener(FaultList owner) {
        this.owner = owner;
    }

    @Override
    public void onRefresh(PullToRefreshBase<SwipListView> refreshView) {
        owner.requestFaults();
    }
}
