package com.telnelix.obd.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.telnelix.obd.android.R;
import com.telnelix.obd.bean.ShareOfFriendBean;

/**
 * Opens the shared location; an unread share is marked read first.
 */
class FriendShareItemClickListener implements AdapterView.OnItemClickListener {
	final ShareOfFriends owner;

	FriendShareItemClickListener(ShareOfFriends owner) {
		this.owner = owner;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		ShareOfFriendBean share = (ShareOfFriendBean) view.getTag(R.id.share_rd_btn);
		// 列表头部没有绑定数据
		if (share == null) {
			return;
		}
		if ("0".equals(share.getReaded())) {
			owner.getMActivity().postRequest("/tbox/readFriendShare?id=" + share.getId(), null);
			owner.decrementMessageCount();
		}
		share.setReaded("1");

		Bundle extras = new Bundle();
		extras.putSerializable(ShareOfFriendsLocation.TAG, share);
		owner.getMActivity().showFragmentWithArguments(ShareOfFriendsLocation.class,
				ShareOfFriendsLocation.TAG, 1, true, extras);
	}
}
