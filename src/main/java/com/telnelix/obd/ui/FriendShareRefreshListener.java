package com.telnelix.obd.ui;

import com.android.http.NavigationCallback;
import com.common.log.util.Logger;
import com.telnelix.obd.utils.DialogUtils;

/**
 * Load-more of the friend shares: drops the header and footer and hands the reply to
 * ShareOfFriends.messageListener.
 */
class FriendShareRefreshListener extends NavigationCallback {
	final ShareOfFriends owner;

	FriendShareRefreshListener(ShareOfFriends owner) {
		this.owner = owner;
	}

	@Override
	public void onSuccess(String json) {
		owner.listView.removeHeaderView(owner.headerView);
		owner.listView.removeFooterView(owner.footerView);
		DialogUtils.dismissLoading(owner.getMActivity());
		Logger.info(json);
		owner.handlerJson(json, owner.messageListener);
	}

	@Override
	public void onFailure(Throwable error, String content) {
		owner.listView.removeHeaderView(owner.headerView);
		owner.listView.removeFooterView(owner.footerView);
		DialogUtils.dismissLoading(owner.getMActivity());
		Logger.error(content, new Exception(error));
		DialogUtils.showToast(owner.getMActivity(), "当前网络不给力");
	}
}
