/*
 * Ends the photo flight in MainActivityFragment: it hides the photo and grows the car container
 * down to the bottom edge of the hidden pager.
 */
package com.telnelix.obd.customView;

import android.animation.Animator;
import android.view.View;

class MainFlyOutListener implements Animator.AnimatorListener {

    final MainActivityFragment fragment;

    MainFlyOutListener(MainActivityFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        fragment.flyImage.setVisibility(View.INVISIBLE);
        // The target is the pager's top plus its height, cut to int: a pager at y 600 that is 400
        // tall gives 1000.
        fragment.animateHeight((int) (fragment.pager.getY() + fragment.pager.getHeight()));
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
