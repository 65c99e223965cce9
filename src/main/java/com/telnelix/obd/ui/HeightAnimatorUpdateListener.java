/*
 * Per-frame listener for an integer ValueAnimator. It writes each animated value into the given
 * params' height and reapplies the params to the car image container, so the container resizes as
 * the animation runs.
 */
package com.telnelix.obd.ui;

import android.animation.ValueAnimator;
import android.widget.RelativeLayout;

class HeightAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    HeightAnimatorUpdateListener(OilStationListCar car, RelativeLayout.LayoutParams params) {
        this.car = car;
        this.params = params;
    }

    final OilStationListCar car;
    private final RelativeLayout.LayoutParams params;

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The cast requires the animator to produce Integer values, such as those from ofInt.
        int value = (Integer) valueAnimator.getAnimatedValue();
        params.height = value;
        car.carImageContainer.setLayoutParams(params);
    }
}
