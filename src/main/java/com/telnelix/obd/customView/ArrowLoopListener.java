/*
 * Chains the arrow's animations: when the animator this listener is attached to finishes, it
 * starts the arrow's shrinkAnimator. It keeps the target arrow for the listener's whole life.
 */
package com.telnelix.obd.customView;

import android.animation.Animator;

class ArrowLoopListener implements Animator.AnimatorListener {

    final ArowImageView arrow;

    ArrowLoopListener(ArowImageView arowImageView) {
        this.arrow = arowImageView;
    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        arrow.shrinkAnimator.start();
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
