/*
 * Applies each frame of a ValueAnimator to the height of carImgContainer by writing into one
 * shared LayoutParams object and then reapplying it.
 */
package com.telnelix.obd.ui;

import android.animation.ValueAnimator;
import android.widget.RelativeLayout;

class ParkMapCarLayoutUpdater implements ValueAnimator.AnimatorUpdateListener {
	final ParkMapCar				owner;
	private final RelativeLayout.LayoutParams	layoutParams;

	ParkMapCarLayoutUpdater(ParkMapCar owner, RelativeLayout.LayoutParams layoutParams)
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
		// The cast needs an int-valued animator such as ValueAnimator.ofInt; a float animator
		// would throw ClassCastException here.
		final Integer value = (Integer) animation.getAnimatedValue();
		layoutParams.height = value;
		owner.carImgContainer.setLayoutParams(layoutParams);
	}
}
