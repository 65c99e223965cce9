/*
 * Listener on an OilStationMapCar animation. It plays the car's loaded sound when the animation
 * starts, and when it ends it hides hiddenView and resizes the layout to a computed height.
 */
package com.telnelix.obd.ui;

import android.animation.Animator;
import android.view.View;

class OilStationCarAnimListener implements Animator.AnimatorListener {

    final OilStationMapCar car;

    OilStationCarAnimListener(final OilStationMapCar car) {
        this.car = car;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        car.soundPool.play(car.soundId, 1.0f, 1.0f, 0, 0, 1.0f);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        car.hiddenView.setVisibility(View.INVISIBLE);
        // 调整高度
        int newHeight = (int) (car.headerView.getY() + car.headerView.getHeight() + car.footerView.getHeight());
        car.adjustLayoutAfterAnimation(newHeight);
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
