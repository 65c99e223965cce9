package com.telnelix.obd.ui;

import com.telnelix.obd.android.R;
import com.telnelix.obd.bean.ShareOfFriendBean;
import com.telnelix.obd.ui.callback.JsResultCallback;
import com.telnelix.obd.utils.DialogUtils;
import com.telnelix.obd.utils.JsonUtils;
import com.telnelix.obd.utils.ListUtils;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Appends a page of older friend shares, without duplicates.
 */
class FriendShareJsCallback implements JsResultCallback {
	final ShareOfFriends owner;

	FriendShareJsCallback(ShareOfFriends owner) {
		this.owner = owner;
	}

	@Override
	public void onSuccess(Map<String, String> result) {
		LinkedList<ShareOfFriendBean> list = JsonUtils.parseList(result.get("data"), LinkedList.class, ShareOfFriendBean.class);
		if (!ListUtils.isEmpty(list)) {
			owner.shares.addAll(list);
			List<ShareOfFriendBean> cache = ListUtils.distinct(owner.shares);
			owner.shares.clear();
			owner.shares.addAll(cache);
			owner.adapter.notifyDataSetChanged();
		} else {
			DialogUtils.showToast(owner.getMActivity(), owner.getMActivity().getString(R.string.blank_data));
		}
	}

	@Override
	public void onError(Map<String, String> error) {
		DialogUtils.showToast(owner.getMActivity(), error.get("message"));
	}
}
