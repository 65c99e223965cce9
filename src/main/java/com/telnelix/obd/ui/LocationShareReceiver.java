/*
 * Broadcast receiver on Main that, on each broadcast, stores location_share = "1" under local_data
 * and then clicks the share tab button programmatically, so its click handler runs as if tapped.
 */
package com.telnelix.obd.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.common.storage.prefs.LocalDataStore;
import com.common.log.util.Logger;
import com.telnelix.obd.android.R;

class LocationShareReceiver extends BroadcastReceiver {
	final Main owner;
	
	LocationShareReceiver(Main main){
		this.owner = main;
	}

	@Override
	public void onReceive(Context receiverContext, Intent intent) {
		Logger.log("收到好友位置分享。。。");
		Context context = receiverContext;
		LocalDataStore.put(context, "local_data", "location_share", "1");
		TextView radio = (TextView) owner.findViewById(R.id.share_rd_btn);
		radio.performClick();
	}
	
}
