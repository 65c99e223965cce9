package com.telnelix.obd.ui;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;

/**
 * 区域拉高时车放大下移，拉高结束后把选中的维修点下发到车。
 */
class ContainerHeightListener implements Animator.AnimatorListener {
	final MaintenanceLocationCar	owner;
	private final int				offset;

	ContainerHeightListener(MaintenanceLocationCar owner, int offset)
	{
		this.owner = owner;
		this.offset = offset;
	}

	@Override
	public void onAnimationStart(Animator animation)
	{
		AnimatorSet animatorSet = new AnimatorSet();
		animatorSet.playTogether(ObjectAnimator.ofFloat(owner.carImageView, "scaleX", 1.0f, 3.0f),
				ObjectAnimator.ofFloat(owner.carImageView, "scaleY", 1.0f, 3.0f),
				ObjectAnimator.ofFloat(owner.carImageView, "translationY", 0, offset / 2));
		animatorSet.setDuration(666);
		animatorSet.start();
	}

	@Override
	public void onAnimationEnd(Animator animation)
	{
		owner.startNavigation();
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
