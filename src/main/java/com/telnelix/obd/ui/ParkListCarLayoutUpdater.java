/*
 * Update listener for an integer ValueAnimator that animates the height of the car's
 * carImageContainer.
 */
package com.telnelix.obd.ui;

import android.animation.ValueAnimator;
import android.widget.RelativeLayout;

class ParkListCarLayoutUpdater implements ValueAnimator.AnimatorUpdateListener {

    final ParkListCar car;

    private final RelativeLayout.LayoutParams params;

    ParkListCarLayoutUpdater(final ParkListCar car, final RelativeLayout.LayoutParams params) {
        this.car = car;
        this.params = params;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animator must produce Integer values or this cast throws. Each frame writes the
        // value into the one params object captured at construction and reapplies it.
        int height = (Integer) animation.getAnimatedValue();
        params.height = height;
        car.carImageContainer.setLayoutParams(params);
    }
}
