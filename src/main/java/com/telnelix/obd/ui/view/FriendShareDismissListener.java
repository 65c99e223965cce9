/*
 * Handles a swipe-dismiss in ShareView's friend-share list. It removes the item at the given
 * position from the shared list and redraws the adapter. It then asks the server to delete that
 * share by id, with no callback, and lowers the unread badge when the item was still unread ("0").
 */
package com.telnelix.obd.ui.view;

import com.telnelix.obd.bean.ShareOfFriendBean;
import com.telnelix.obd.ui.widget.refresh.SwipListView;

class FriendShareDismissListener implements SwipListView.OnDismissCallback {

    final ShareView parent;

    FriendShareDismissListener(ShareView share) {
        parent = share;
    }

    @Override
    public void onDismiss(int position) {
        ShareOfFriendBean item = parent.shareList.remove(position);
        parent.adapter.notifyDataSetChanged();
        parent.getMActivity().postRequest("/tbox/deleteFriendShare?id=" + item.getId(), null);
        if ("0".equals(item.getReaded())) {
            parent.decrementMessageCount();
        }
    }
}
