/*
 * Pull-to-refresh listener that makes ViolateMessageList reload its messages through
 * reloadMessages; the refreshed view argument is ignored.
 */
package com.telnelix.obd.ui;

import com.telnelix.obd.ui.widget.refresh.PullToRefreshBase;
import com.telnelix.obd.ui.widget.refresh.SwipListView;

class ViolateMessageListRefreshListener implements PullToRefreshBase.OnRefreshListener<SwipListView> {

    final ViolateMessageList list;

    ViolateMessageListRefreshListener(ViolateMessageList list) {
        this.list = list;
    }

    @Override
    public void onRefresh(PullToRefreshBase<SwipListView> refreshView) {
        list.reloadMessages();
    }
}
