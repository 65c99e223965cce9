/*
 * End-of-animation callback for ScrollLinear's slide. It reads the same layout params object that
 * the update listener moves on each frame and reports the final state to the view's scroll
 * listener. Cancel, repeat and start events do nothing.
 */
package com.telnelix.obd.ui.widget;

import android.widget.RelativeLayout;

import com.nineoldandroids.animation.Animator;

class ScrollLinearAnimationListener implements Animator.AnimatorListener {
    final ScrollLinear scrollLinear;
    private final RelativeLayout.LayoutParams layoutParams;

    ScrollLinearAnimationListener(ScrollLinear scrollLinear, RelativeLayout.LayoutParams layoutParams)
    {
        this.scrollLinear = scrollLinear;
        this.layoutParams = layoutParams;
    }

    @Override
    public void onAnimationCancel(Animator animator) {
    }

    @Override
    public void onAnimationEnd(Animator animator) {

        // A top margin of zero is the resting position and is reported as not scrolled with
        // progress 0; any other final margin is reported as scrolled with progress 1, whatever
        // distance was actually reached.
        if (layoutParams.topMargin == 0 ) {


            if (scrollLinear.scrollListener != null) {
                scrollLinear.scrollListener.onScrollStateChanged(false);
                scrollLinear.scrollListener.onScrollProgress(0);
            }
        }else{
            if (scrollLinear.scrollListener != null) {
                scrollLinear.scrollListener.onScrollStateChanged(true);
                scrollLinear.scrollListener.onScrollProgress(1);
            }
        }
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
    }

    @Override
    public void onAnimationStart(Animator animator) {
    }
}
