package com.telnelix.obd.ui;

import android.view.View;

import com.telnelix.obd.ui.widget.WrapSlidingDrawer;

/**
 * 点把手上的停车场、加油站、保养点标题：拉开或收起抽屉
 */
class TravelDrawerMoveListener implements WrapSlidingDrawer.DrawerActionListener {
	final TravelViewCdc owner;

	TravelDrawerMoveListener(TravelViewCdc owner) {
		this.owner = owner;
	}

	@Override
	public void onAction(View view) {
		owner.slidingDrawer.animateToggle();
	}
}
