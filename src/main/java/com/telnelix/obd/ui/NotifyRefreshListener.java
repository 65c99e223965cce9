/*
 * Pull-to-refresh listener for the notification list. It reloads the messages by calling
 * loadMessages on the held NotifyInformation each time a refresh starts.
 */
package com.telnelix.obd.ui;

import com.telnelix.obd.ui.widget.refresh.PullToRefreshBase;
import com.telnelix.obd.ui.widget.refresh.SwipListView;

class NotifyRefreshListener implements PullToRefreshBase.OnRefreshListener<SwipListView> {
    NotifyRefreshListener(NotifyInformation notify) {
        this.information = notify;
    }

    final NotifyInformation information;


    @Override
    public void onRefresh(PullToRefreshBase<SwipListView> refreshView) {
        information.loadMessages();
    }
}
