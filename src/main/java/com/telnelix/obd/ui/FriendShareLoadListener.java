package com.telnelix.obd.ui;

import com.android.http.NavigationCallback;
import com.common.log.util.Logger;
import com.telnelix.obd.utils.DialogUtils;

/**
 * First load of the friend shares: drops the loading header and hands the reply to
 * ShareOfFriends.success().
 */
class FriendShareLoadListener extends NavigationCallback {
	final ShareOfFriends owner;

	FriendShareLoadListener(ShareOfFriends owner) {
		this.owner = owner;
	}

	@Override
	public void onSuccess(String json) {
		owner.listView.removeHeaderView(owner.headerView);
		DialogUtils.dismissLoading(owner.getMActivity());
		Logger.info(json);
		owner.handlerJson(json, null);
	}

	@Override
	public void onFailure(Throwable error, String content) {
		owner.listView.removeHeaderView(owner.headerView);
		DialogUtils.dismissLoading(owner.getMActivity());
		Logger.error(content, new Exception(error));
		DialogUtils.showToast(owner.getMActivity(), "当前网络不给力");
	}
}
