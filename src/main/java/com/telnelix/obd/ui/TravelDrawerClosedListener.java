package com.telnelix.obd.ui;

import android.widget.SlidingDrawer;

import com.telnelix.obd.android.R;

/**
 * 抽屉关上后箭头朝上
 */
class TravelDrawerClosedListener implements SlidingDrawer.OnDrawerCloseListener {
	final TravelViewCdc owner;

	TravelDrawerClosedListener(TravelViewCdc owner) {
		this.owner = owner;
	}

	@Override
	public void onDrawerClosed() {
		owner.arrowImage.setImageResource(R.drawable.imv_travle_map_up);
	}
}
