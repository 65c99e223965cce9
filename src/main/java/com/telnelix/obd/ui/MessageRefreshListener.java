package com.telnelix.obd.ui;

import com.telnelix.obd.ui.widget.refresh.PullToRefreshBase;
import com.telnelix.obd.ui.widget.refresh.SwipListView;

/**
 * Pull-to-refresh on the car-condition list reloads its messages.
 */
class MessageRefreshListener implements PullToRefreshBase.OnRefreshListener<SwipListView> {
    final CarConditionList owner;

    MessageRefreshListener(CarConditionList owner) {
        this.owner = owner;
    }

    @Override
    public void onRefresh(PullToRefreshBase<SwipListView> refreshView) {
        owner.reloadMessages();
    }
}
