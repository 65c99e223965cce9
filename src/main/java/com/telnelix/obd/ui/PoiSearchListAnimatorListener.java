/*
 * Drives the car animation on the POI list screen: it plays the owner's sound as the animation
 * starts, and when it ends it hides the car image and animates the container height.
 */
package com.telnelix.obd.ui;

import android.animation.Animator;
import android.view.View;

class PoiSearchListAnimatorListener implements Animator.AnimatorListener {
	final PoiSearchList	owner;

	PoiSearchListAnimatorListener(PoiSearchList owner)
	{
		this.owner = owner;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void onAnimationStart(Animator animation)
	{
		// Plays at full left and right volume, priority 0, no loop (loop 0) and rate 1f.
		owner.soundPool.play(owner.soundId, 1f, 1f, 0, 0, 1f);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void onAnimationEnd(Animator animation)
	{
		owner.carImageView.setVisibility(View.INVISIBLE);
		// The target height is the list's bottom edge plus the tip height; for example, y 120,
		// height 600 and tip 30 give 750 after the float sum is cut to int.
		owner.animateContainerHeight((int) (owner.poiListView.getY()+ owner.poiListView.getHeight()+owner.upTipText.getHeight()));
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
