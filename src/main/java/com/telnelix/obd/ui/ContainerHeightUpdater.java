package com.telnelix.obd.ui;

import android.animation.ValueAnimator;
import android.widget.RelativeLayout;

class ContainerHeightUpdater implements ValueAnimator.AnimatorUpdateListener {
	final MaintenanceLocationCar				owner;
	private final RelativeLayout.LayoutParams	layoutParams;

	ContainerHeightUpdater(MaintenanceLocationCar owner, RelativeLayout.LayoutParams layoutParams)
	{
		this.owner = owner;
		this.layoutParams = layoutParams;
	}

	@Override
	public void onAnimationUpdate(ValueAnimator animation)
	{
		layoutParams.height = (Integer) animation.getAnimatedValue();
		owner.carImageContainer.setLayoutParams(layoutParams);
	}
}
