package com.telnelix.obd.ui;

import com.telnelix.obd.bean.ShareOfFriendBean;
import com.telnelix.obd.ui.widget.refresh.SwipListView;

/**
 * A swiped-away share is removed and deleted on the server; an unread one lowers the badge.
 */
class FriendShareDismissCallback implements SwipListView.OnDismissCallback {
	final ShareOfFriends owner;

	FriendShareDismissCallback(ShareOfFriends owner) {
		this.owner = owner;
	}

	@Override
	public void onDismiss(int position) {
		ShareOfFriendBean item = owner.shares.remove(position);
		owner.adapter.notifyDataSetChanged();
		owner.getMActivity().postRequest("/tbox/deleteFriendShare?id=" + item.getId(), null);
		if ("0".equals(item.getReaded())) {
			owner.decrementMessageCount();
		}
	}
}
