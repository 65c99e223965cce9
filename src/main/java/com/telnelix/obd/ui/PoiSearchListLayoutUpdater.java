/*
 * Applies each animated int value to the height of carImageContainer through one reused
 * LayoutParams object.
 */
package com.telnelix.obd.ui;

import android.animation.ValueAnimator;
import android.widget.RelativeLayout;

class PoiSearchListLayoutUpdater implements ValueAnimator.AnimatorUpdateListener {
	final PoiSearchList				owner;
	private final RelativeLayout.LayoutParams	layoutParams;

	PoiSearchListLayoutUpdater(PoiSearchList owner,RelativeLayout.LayoutParams layoutParams)
	{
		this.owner = owner;
		this.layoutParams = layoutParams;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void onAnimationUpdate(ValueAnimator animation)
	{
		// The cast requires an int-valued animator; a float animator would throw
		// ClassCastException.
		final Integer value = (Integer) animation.getAnimatedValue();
		layoutParams.height = value;
		owner.carImageContainer.setLayoutParams(layoutParams);
	}
}
