/*
 * An ImageView that, whenever it is set VISIBLE, attaches a listener to each of two prebuilt
 * animator sets and starts the scale-up set. Setting any other visibility strips those listeners
 * again. Both constructors build the sets once, and every later visibility change reuses them.
 */
package com.telnelix.obd.customView;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

public class ArowImageView extends ImageView{

	AnimatorSet growAnimator, shrinkAnimator;
	
	public ArowImageView(Context context) {
		super(context);
		initAnimators();
	}
	
	public ArowImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initAnimators();
	}
	
	//为view添加放大缩小动画
	private void initAnimators() {
		//放大动画
		growAnimator = new AnimatorSet();
		// Scales X and Y together from 1 to 1.1 over 120 ms. The shrink set below runs the same
		// 120 ms path back from 1.1 to 1.
		growAnimator.playTogether(ObjectAnimator.ofFloat(this, "scaleY", 1f, 1.1f).setDuration(120),
				ObjectAnimator.ofFloat(this, "scaleX", 1f, 1.1f).setDuration(120));
		//缩小动画
		shrinkAnimator = new AnimatorSet();
		shrinkAnimator.playTogether(ObjectAnimator.ofFloat(this, "scaleY", 1.1f, 1f).setDuration(120),
				ObjectAnimator.ofFloat(this, "scaleX", 1.1f, 1f).setDuration(120));
	}
	
	//添加放大缩小动画监听
	private void addListeners() {
		growAnimator.addListener(new ArrowLoopListener(this));
		shrinkAnimator.addListener(new ArrowPulseListener(this));
	}
	
	//监听view的显示和不显示，显示时开始动画并开始监听动画切换
	@Override
	public void setVisibility(int visibility) {
		super.setVisibility(visibility);
		if(visibility == View.VISIBLE) {
			// Listeners are attached on each VISIBLE call and are cleared only in the else branch.
			addListeners();
			growAnimator.start();
		} else {//view不显示的时候移除所有的动画监听
			// Removing listeners only detaches the callbacks; a set that is already running keeps
			// animating.
			growAnimator.removeAllListeners();
			shrinkAnimator.removeAllListeners();
		}
	}
	
}
