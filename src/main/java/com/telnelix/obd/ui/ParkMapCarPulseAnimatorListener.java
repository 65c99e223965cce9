/*
 * Chains a zoom effect to the car animation and starts navigation when it ends. As the watched
 * animation starts, a separate AnimatorSet scales carImage up threefold and moves it down half the
 * offset; when the watched animation ends, owner.navigateToPark() runs.
 */
package com.telnelix.obd.ui;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;

class ParkMapCarPulseAnimatorListener implements Animator.AnimatorListener {
	final ParkMapCar		owner;
	private final int	offset;

	ParkMapCarPulseAnimatorListener(ParkMapCar owner, int offset)
	{
		this.owner = owner;
		this.offset = offset;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void onAnimationStart(Animator animation)
	{
		AnimatorSet animatorSet = new AnimatorSet();

		ObjectAnimator objectAnimator8 = ObjectAnimator.ofFloat(owner.carImage, "scaleX", 1.0f, 3.0f);
		ObjectAnimator objectAnimator9 = ObjectAnimator.ofFloat(owner.carImage, "scaleY", 1.0f, 3.0f);
		// offset / 2 uses integer division before the float conversion: an offset of 101 gives
		// 50f.
		ObjectAnimator objectAnimator10 = ObjectAnimator.ofFloat(owner.carImage, "translationY", 0, offset / 2);
		
		animatorSet.playTogether(objectAnimator8, objectAnimator9, objectAnimator10);
		// All three animators share this 666 ms duration. The set runs on its own, and navigation
		// waits for the watched animation rather than for this set.
		animatorSet.setDuration(666);
		animatorSet.start();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void onAnimationEnd(Animator animation)
	{
		// Navigation is triggered by the end of the listened-to animation, not by the end of the
		// inner zoom set.
		owner.navigateToPark();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void onAnimationCancel(Animator animation)
	{
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void onAnimationRepeat(Animator animation)
	{
	}
}
