/*
 * Listener on the car container's height animation in MainActivityFragment: as the resize starts
 * it grows and lowers the car image, and as the resize ends it fades in the progress bar.
 */
package com.telnelix.obd.customView;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

/**
 * 缩放效果
 */
class MainScaleListener implements Animator.AnimatorListener {

    final MainActivityFragment fragment;
    /**
     * Holds the target height; a third of it becomes the car image's downward shift.
     */
    private final int offset;

    MainScaleListener(MainActivityFragment fragment, int target) {
        this.fragment = fragment;
        this.offset = target;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        AnimatorSet set = new AnimatorSet();
        // Scaling to three times over 666 ms outlasts the 500 ms resize, so the progress bar fades
        // in while the car is still growing; a target of 1000 moves the car 333 px.
        set.playTogether(
                ObjectAnimator.ofFloat(fragment.carImage, "scaleX", 1f, 3f),
                ObjectAnimator.ofFloat(fragment.carImage, "scaleY", 1f, 3f),
                ObjectAnimator.ofFloat(fragment.carImage, "translationY", 0f, offset / 3)
        );
        set.setDuration(666);
        set.start();
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Visibility is set before the fade-in starts so the animation is shown.
        fragment.progressBar.setVisibility(View.VISIBLE);
        Animation anim = AnimationUtils.loadAnimation(fragment.getActivity(),
                android.R.anim.fade_in);
        fragment.progressBar.startAnimation(anim);
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
