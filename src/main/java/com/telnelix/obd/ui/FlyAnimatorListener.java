package com.telnelix.obd.ui;

import android.animation.Animator;
import android.view.View;

/**
 * 卡片飞向车：开始时放音效，结束后把车所在区域拉高到提示文字底部。
 */
class FlyAnimatorListener implements Animator.AnimatorListener {
	final MaintenanceLocationCar	owner;

	FlyAnimatorListener(MaintenanceLocationCar owner)
	{
		this.owner = owner;
	}

	@Override
	public void onAnimationStart(Animator animation)
	{
		owner.soundPool.play(owner.soundId, 1f, 1f, 0, 0, 1f);
	}

	@Override
	public void onAnimationEnd(Animator animation)
	{
		owner.carImage.setVisibility(View.INVISIBLE);
		owner.animateContainerHeight((int) (owner.viewPager.getY() + owner.viewPager.getHeight() + owner.upTipText.getHeight()));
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
