/*
 * Listener for the expand animation. As the animation starts, it runs a 666 ms set that scales the
 * car icon from 1x to 3x and shifts it by half of offsetY. When the animation ends, it sets
 * sending and requests navigation to the station.
 */
package com.telnelix.obd.ui;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;

class OilStationListCarExpandListener implements Animator.AnimatorListener {
    OilStationListCarExpandListener(OilStationListCar car, int offY) {
        this.car = car;
        this.offsetY = offY;
    }

    final OilStationListCar car;

    private final int offsetY;

    @Override
    public void onAnimationStart(Animator animator) {
        AnimatorSet animatorset = new AnimatorSet();
        animatorset.playTogether(ObjectAnimator.ofFloat(car.carIcon, "scaleX", 1.0F, 3.0F),
                ObjectAnimator.ofFloat(car.carIcon, "scaleY", 1.0F, 3.0F),
                ObjectAnimator.ofFloat(car.carIcon, "translationY", 0.0F, (offsetY / 2)));
        animatorset.setDuration(666);
        animatorset.start();
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // sending is raised before navigateToStation runs, so that call already sees the flag set.
        car.sending = true;
        car.navigateToStation();
    }

    @Override
    public void onAnimationCancel(Animator animator) {
    }
}
