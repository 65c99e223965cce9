/*
 * Per-frame callback for ScrollLinear's slide animation. It sets the top margin to the base margin
 * minus the animated integer, reports progress to the scroll listener and reapplies the params so
 * the view relays out. The params object is shared with the animation end listener, which reads
 * the final margin.
 */
package com.telnelix.obd.ui.widget;

import android.widget.RelativeLayout;

import com.nineoldandroids.animation.ValueAnimator;

class ScrollLinearUpdateListener implements ValueAnimator.AnimatorUpdateListener
{
    final ScrollLinear scrollLinear;
    private final int direction;
    private final RelativeLayout.LayoutParams layoutParams;
    private final int baseTopMargin;

    ScrollLinearUpdateListener(ScrollLinear scrollLinear, int direction, RelativeLayout.LayoutParams layoutParams, int baseTopMargin)
    {
        this.scrollLinear = scrollLinear;
        this.direction = direction;
        this.layoutParams = layoutParams;
        this.baseTopMargin = baseTopMargin;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation)
    {
        // The animator must produce Integer values, or this cast throws.
        int value = (Integer)animation.getAnimatedValue();
        if (direction > 0) {
            layoutParams.topMargin = baseTopMargin - value;
        }else{
            layoutParams.topMargin = baseTopMargin - value;
        }

        if (scrollLinear.scrollListener != null) {
            // Progress is the margin's distance from zero as a fraction of maxScrollDistance, for
            // example margin -150 with a maximum of 300 gives 0.5; the value is not clamped.
            float percentage = (float) Math.abs(layoutParams.topMargin) / scrollLinear.maxScrollDistance;
            scrollLinear.scrollListener.onScrollProgress(percentage);
        }

        scrollLinear.setLayoutParams(layoutParams);
    }
}
