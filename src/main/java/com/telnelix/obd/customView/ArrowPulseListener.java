/*
 * Chains the arrow's animations: when the animator this listener is attached to finishes, it
 * starts the arrow's growAnimator. It keeps the target arrow for the listener's whole life.
 */
package com.telnelix.obd.customView;

import android.animation.Animator;

class ArrowPulseListener implements Animator.AnimatorListener {

    final ArowImageView arrow;

    ArrowPulseListener(ArowImageView arowImageView) {
        this.arrow = arowImageView;
    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        arrow.growAnimator.start();
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
