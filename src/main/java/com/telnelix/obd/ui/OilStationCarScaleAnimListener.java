/*
 * When the animation it listens to starts, this runs a separate 666 ms set that grows carIcon to
 * three times its size and moves it down by half the given offset. When that outer animation ends,
 * it opens the station detail.
 */
package com.telnelix.obd.ui;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;

class OilStationCarScaleAnimListener implements Animator.AnimatorListener {

    final OilStationMapCar car;

    private final int offset;

    OilStationCarScaleAnimListener(final OilStationMapCar car, final int offset) {
        this.car = car;
        this.offset = offset;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        AnimatorSet set = new AnimatorSet();
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(car.carIcon, "scaleX", 1.0f, 3.0f);
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(car.carIcon, "scaleY", 1.0f, 3.0f);
        ObjectAnimator translateYAnimator = ObjectAnimator.ofFloat(car.carIcon, "translationY",
                0.0f, offset / 2);
        set.playTogether(scaleXAnimator, scaleYAnimator, translateYAnimator);
        set.setDuration(666);
        set.start();
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // This follows the end of the listened animation, not the inner 666 ms set, and nothing
        // here waits for the set to finish.
        car.showStationDetail();
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
