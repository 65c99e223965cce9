package com.telnelix.obd.ui;

import android.view.View;

import com.common.storage.prefs.LocalDataStore;
import com.telnelix.obd.ui.view.ShareView;

/**
 * Opens the share screen on its "my share" tab.
 */
class MyShareClickListener implements View.OnClickListener {
	final ShareOfFriends owner;

	MyShareClickListener(ShareOfFriends owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		LocalDataStore.put(owner.getMActivity(), "local_data", "share_view_flag", "0");
		owner.getMActivity().showFragment(ShareView.class, ShareView.TAG, 1, true);
	}
}
