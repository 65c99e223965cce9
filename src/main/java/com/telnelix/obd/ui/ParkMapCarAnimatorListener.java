/*
 * Drives the car animation in the park map screen: it plays the owner's loaded sound as the
 * animation starts, and when it ends it hides the car placeholder and starts the map-height
 * animation.
 */
package com.telnelix.obd.ui;

import android.animation.Animator;
import android.view.View;

class ParkMapCarAnimatorListener implements Animator.AnimatorListener {
	final ParkMapCar	owner;

	ParkMapCarAnimatorListener(ParkMapCar owner)
	{
		this.owner = owner;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void onAnimationStart(Animator animation)
	{
		// Plays the sound at full left and right volume, priority 0, loop 0 (a single play) and
		// normal rate 1f.
		owner.soundPool.play(owner.soundId, 1f, 1f, 0, 0, 1f);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void onAnimationEnd(Animator animation)
	{
		owner.viewHolder.setVisibility(View.INVISIBLE);
		// The target height is the bottom edge of the pager plus the tip text height; for example,
		// y 400, pager height 300 and tip 40 give 740. The float sum is truncated by the int cast.
		owner.animateMapHeight((int) (owner.viewPager.getY()+owner.viewPager.getHeight()+owner.tvUpTip.getHeight()));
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
