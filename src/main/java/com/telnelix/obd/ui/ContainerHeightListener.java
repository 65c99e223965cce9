package com.telnelix.obd.ui;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

/**
 * 区域拉高时车放大下移，拉高结束后把选中的维修点（MaintenanceLocationCar）或地点（PoiSearchMap）下发到车。
 */
class ContainerHeightListener implements Animator.AnimatorListener {
	final MaintenanceLocationCar	owner;
	final PoiSearchMap				poiOwner;
	private final View				carImageView;
	private final int				offset;

	ContainerHeightListener(MaintenanceLocationCar owner, int offset)
	{
		this.owner = owner;
		this.poiOwner = null;
		this.carImageView = owner.carImageView;
		this.offset = offset;
	}

	ContainerHeightListener(PoiSearchMap owner, int offset)
	{
		this.owner = null;
		this.poiOwner = owner;
		this.carImageView = owner.carImage;
		this.offset = offset;
	}

	@Override
	public void onAnimationStart(Animator animation)
	{
		AnimatorSet animatorSet = new AnimatorSet();
		animatorSet.playTogether(ObjectAnimator.ofFloat(carImageView, "scaleX", 1.0f, 3.0f),
				ObjectAnimator.ofFloat(carImageView, "scaleY", 1.0f, 3.0f),
				ObjectAnimator.ofFloat(carImageView, "translationY", 0, offset / 2));
		animatorSet.setDuration(666);
		animatorSet.start();
	}

	@Override
	public void onAnimationEnd(Animator animation)
	{
		if (owner != null) {
			owner.startNavigation();
		} else {
			poiOwner.navigateToPoi();
		}
	}

	@Override
	public void onAnimationCancel(Animator animation)
	{
	}

	@Override
	public void onAnimationRepeat(Animator animation)
	{
	}
}
