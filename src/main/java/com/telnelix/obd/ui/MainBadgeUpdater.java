/*
 * Updates the home and share tabs on Main from the counts in the login bean, deciding each tab on
 * its own.
 */
package com.telnelix.obd.ui;


import com.common.storage.prefs.LocalDataStore;
import com.telnelix.obd.android.R;
import com.telnelix.obd.bean.LoginBean;
import com.telnelix.obd.utils.ListUtils;

class MainBadgeUpdater implements Runnable {

	final Main owner;
	
	MainBadgeUpdater(Main main){
		this.owner = main;
	}
	
	@Override
	public void run() {
		LoginBean loginBean = owner.getMActivity().getLoginBean();
		int childCircle = ListUtils.parseInt(loginBean.getMessageNum());
		int shareCircle = ListUtils.parseInt(loginBean.getFriendShareNum());
		// A positive count calls onPageChanged for the tab; zero or less removes its child view
		// and stores its status as "0". E.g. message count "3" and share count "0" update home and
		// clear share.
		if (childCircle > 0) {
			owner.onPageChanged(R.id.home_rd_btn);
		} else {
			owner.removeChildView(R.id.home_rd_btn);
			LocalDataStore.put(owner.getMActivity(), "local_data",
					"mineStatus", "0");
		}
		if (shareCircle > 0) {
			owner.onPageChanged(R.id.share_rd_btn);
		} else {
			owner.removeChildView(R.id.share_rd_btn);
			LocalDataStore.put(owner.getMActivity(), "local_data",
					"shareStatus", "0");
		}
	}
}
