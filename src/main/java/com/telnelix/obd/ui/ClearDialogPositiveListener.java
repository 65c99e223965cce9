package com.telnelix.obd.ui;

import android.content.DialogInterface;

import com.common.storage.prefs.LocalDataStore;
import com.telnelix.obd.android.R;

/**
 * 确认清除：清空并删除保存的搜索历史，显示“无任何记录”
 */
class ClearDialogPositiveListener implements DialogInterface.OnClickListener {
	final PoiSearchTravel owner;

	ClearDialogPositiveListener(PoiSearchTravel owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		owner.historyBeans.clear();
		owner.historyAdapter.notifyDataSetChanged();
		LocalDataStore.remove(owner.getMActivity(), "local_data", "poi_history_json");
		owner.historyTip.setText("无任何记录");
		owner.historyClearLayout.setOnClickListener(null);
		owner.historyClearLayout.setBackgroundResource(R.drawable.imv_bg_poi_his_1);
	}
}
