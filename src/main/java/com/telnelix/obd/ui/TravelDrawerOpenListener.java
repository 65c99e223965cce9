package com.telnelix.obd.ui;

import android.view.View;

import com.telnelix.obd.ui.widget.WrapSlidingDrawer;

/**
 * 点把手上的标题：拉开抽屉
 */
class TravelDrawerOpenListener implements WrapSlidingDrawer.DrawerActionListener {
	final TravelViewCdc owner;

	TravelDrawerOpenListener(TravelViewCdc owner) {
		this.owner = owner;
	}

	@Override
	public void onAction(View view) {
		owner.slidingDrawer.animateOpen();
	}
}
