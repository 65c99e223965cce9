/*
 * Listener on the car container's height animation in ListFragment: as the resize starts it grows
 * and lowers the car image, and as the resize ends it fades in the progress bar.
 */
package com.telnelix.obd.customView;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

/**
 * 车辆图片放大，结束后显示进度条
 */
class ListFlyOutListener implements Animator.AnimatorListener {

    final ListFragment fragment;
    /**
     * Target height of the container, reused as the base for the car image's downward shift.
     */
    private final int height;

    ListFlyOutListener(ListFragment fragment, int height) {
        this.fragment = fragment;
        this.height = height;
    }

    @SuppressLint("NewApi")
    @Override
    public void onAnimationStart(Animator animation) {
        AnimatorSet set = new AnimatorSet();
        // Scale runs 666 ms against the 500 ms resize, so the progress bar appears before the car
        // finishes growing; integer division means a height of 1000 shifts the car 333 px.
        set.playTogether(
                ObjectAnimator.ofFloat(fragment.carImage, "scaleX", 1f, 3f),
                ObjectAnimator.ofFloat(fragment.carImage, "scaleY", 1f, 3f),
                ObjectAnimator.ofFloat(fragment.carImage, "translationY", 0f, height / 3)
        );
        set.setDuration(666);
        set.start();
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        fragment.progressBar.setVisibility(View.VISIBLE);
        // The progress bar is made visible first so the fade-in animation has something to draw.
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
