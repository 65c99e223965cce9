/*
 * Drives the car animation on the POI map screen: it plays the sound at the start, and at the end
 * it hides the placeholder image and animates the container height.
 */
package com.telnelix.obd.ui;

import android.animation.Animator;
import android.view.View;

class PoiSearchMapAnimatorListener implements Animator.AnimatorListener {
	final PoiSearchMap	owner;

	PoiSearchMapAnimatorListener(PoiSearchMap owner)
	{
		this.owner = owner;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void onAnimationStart(Animator animation)
	{
		// Full left and right volume, priority 0, no loop and normal rate.
		owner.soundPool.play(owner.soundId, 1f, 1f, 0, 0, 1f);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void onAnimationEnd(Animator animation)
	{
		owner.viewHolderImage.setVisibility(View.INVISIBLE);
		// The target height is the pager's bottom plus the tip height; for example, 400 + 300 + 40
		// gives 740 after int truncation.
		owner.animateContainerHeight((int) (owner.viewPager.getY()+owner.viewPager.getHeight()+owner.upTipText.getHeight()));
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
