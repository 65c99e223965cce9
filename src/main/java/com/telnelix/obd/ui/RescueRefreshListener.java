package com.telnelix.obd.ui;

import com.telnelix.obd.ui.widget.refresh.PullToRefreshBase;
import com.telnelix.obd.ui.widget.refresh.SwipListView;

/**
 * Pull-to-refresh on the rescue list loads the rescue services again.
 */
class RescueRefreshListener implements PullToRefreshBase.OnRefreshListener<SwipListView> {
    final RoadRescueList owner;

    RescueRefreshListener(RoadRescueList owner) {
        this.owner = owner;
    }

    @Override
    public void onRefresh(PullToRefreshBase<SwipListView> refreshView) {
        owner.loadRescues();
    }
}
