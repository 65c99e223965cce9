/*
 * Update listener for the car container's height animation in MainActivityFragment; it copies each
 * animated height into the shared LayoutParams.
 */
package com.telnelix.obd.customView;

import android.animation.ValueAnimator;
import android.widget.RelativeLayout;

/**
 * carImagConainer的动画
 */
class MainHeightListener implements ValueAnimator.AnimatorUpdateListener {

    final MainActivityFragment fragment;
    private final RelativeLayout.LayoutParams params;

    MainHeightListener(MainActivityFragment fragment, RelativeLayout.LayoutParams param) {
        this.fragment = fragment;
        this.params = param;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        int h = (Integer) animation.getAnimatedValue();
        params.height = h;
        // Setting the params again is what requests a new layout; changing the height field alone
        // would not redraw the container.
        fragment.carContainer.setLayoutParams(params);
    }
}
