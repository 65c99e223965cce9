package com.telnelix.obd.ui;

import android.widget.SlidingDrawer;

import com.telnelix.obd.android.R;

/**
 * 抽屉打开后箭头朝下
 */
class TravelDrawerOpenedListener implements SlidingDrawer.OnDrawerOpenListener {
	final TravelViewCdc owner;

	TravelDrawerOpenedListener(TravelViewCdc owner) {
		this.owner = owner;
	}

	@Override
	public void onDrawerOpened() {
		owner.arrowImage.setImageResource(R.drawable.imv_travle_map_down);
	}
}
