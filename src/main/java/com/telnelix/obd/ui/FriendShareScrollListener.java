package com.telnelix.obd.ui;

import android.widget.AbsListView;

import com.telnelix.obd.utils.ListUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * At the end of the list, loads the shares older than the last one shown.
 */
class FriendShareScrollListener implements AbsListView.OnScrollListener {
	final ShareOfFriends owner;

	FriendShareScrollListener(ShareOfFriends owner) {
		this.owner = owner;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollState == SCROLL_STATE_IDLE && owner.loading && owner.footerView.getParent() == null) {
			owner.listView.addFooterView(owner.footerView);
			String startTime = ListUtils.currentTime();
			if (!ListUtils.isEmpty(owner.shares)) {
				startTime = owner.shares.getLast().getCreateTime();
			}
			Map<String, String> params = new HashMap<String, String>();
			params.put("refresh", "0");
			params.put("createTime", startTime);
			owner.getMActivity().postRequestWithParams("/tbox/friendShare", owner.refreshCallback, params);
			owner.loading = false;
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		owner.loading = firstVisibleItem + visibleItemCount == totalItemCount;
	}
}
