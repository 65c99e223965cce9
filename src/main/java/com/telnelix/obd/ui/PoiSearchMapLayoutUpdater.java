/*
 * Writes each animated int value into one shared LayoutParams object as the height of
 * carImgContainer, and reapplies it each frame.
 */
package com.telnelix.obd.ui;

import android.animation.ValueAnimator;
import android.widget.RelativeLayout;

class PoiSearchMapLayoutUpdater implements ValueAnimator.AnimatorUpdateListener {
	final PoiSearchMap				owner;
	private final RelativeLayout.LayoutParams	layoutParams;

	PoiSearchMapLayoutUpdater(PoiSearchMap owner,RelativeLayout.LayoutParams layoutParams)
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
		final Integer value = (Integer) animation.getAnimatedValue();
		layoutParams.height = value;
		// Reapplying the LayoutParams object is what makes the new height take effect. The cast
		// above needs an int animator.
		owner.carImgContainer.setLayoutParams(layoutParams);
	}
}
