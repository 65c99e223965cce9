/*
 * Animator listener bound to a ListFragment that acts only when an animation ends. It then hides
 * the fragment's flyImage and starts the height animation toward the list's bottom edge; start,
 * cancel and repeat are ignored.
 */
package com.telnelix.obd.customView;

import android.animation.Animator;
import android.view.View;

class ListFragmentAnimatorListener implements Animator.AnimatorListener {
    final ListFragment fragment;

    ListFragmentAnimatorListener(ListFragment listFragment) {
        this.fragment = listFragment;
    }

    @Override
    public void onAnimationStart(Animator animator) {
    }

    /**
     * Hides flyImage, then passes the list's bottom edge, y plus height (e.g. 100 + 800 = 900), to
     * animateHeight.
     */
    @Override
    public void onAnimationEnd(Animator animator) {
        this.fragment.flyImage.setVisibility(View.INVISIBLE);
        // The cast to int truncates the float sum, so a y of 100.5 with height 800 gives 900.
        this.fragment.animateHeight((int) (this.fragment.flipListView.getY() + this.fragment.flipListView.getHeight()));
    }

    @Override
    public void onAnimationCancel(Animator animator) {
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
    }
}
