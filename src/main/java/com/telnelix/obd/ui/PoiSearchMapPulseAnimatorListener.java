package com.telnelix.obd.ui;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;

/**
 * 小车容器拉高时放大小车；拉高结束后把选中的地点下发到车机
 */
class PoiSearchMapPulseAnimatorListener implements Animator.AnimatorListener {
	final PoiSearchMap		owner;
	private final int	offset;

	PoiSearchMapPulseAnimatorListener(PoiSearchMap owner, int offset)
	{
		this.owner = owner;
		this.offset = offset;
	}

	@Override
	public void onAnimationStart(Animator animation)
	{
		AnimatorSet animatorSet = new AnimatorSet();
		animatorSet.playTogether(ObjectAnimator.ofFloat(owner.carImage, "scaleX", 1.0f, 3.0f),
				ObjectAnimator.ofFloat(owner.carImage, "scaleY", 1.0f, 3.0f),
				ObjectAnimator.ofFloat(owner.carImage, "translationY", 0, offset / 2));
		animatorSet.setDuration(666);
		animatorSet.start();
	}

	@Override
	public void onAnimationEnd(Animator animation)
	{
		owner.navigateToPoi();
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
