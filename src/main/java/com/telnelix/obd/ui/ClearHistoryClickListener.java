package com.telnelix.obd.ui;

import android.view.View;

/**
 * 点“清除搜索历史”时先弹确认框
 */
class ClearHistoryClickListener implements View.OnClickListener {
	final PoiSearchTravel owner;

	ClearHistoryClickListener(PoiSearchTravel owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.showClearHistoryDialog();
	}
}
