/*
 * Listener on a ParkListCar animation. The car sound plays at the start. At the end, the car image
 * is hidden and the image container is animated to a height that covers the list and the up tip.
 */
package com.telnelix.obd.ui;

import android.animation.Animator;
import android.view.View;

class ParkListCarAnimListener implements Animator.AnimatorListener {

    final ParkListCar car;

    ParkListCarAnimListener(final ParkListCar car) {
        this.car = car;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        car.soundPool.play(car.soundId, 1.0f, 1.0f, 0, 0, 1.0f);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        car.carImageView.setVisibility(View.INVISIBLE);
        // 调整高度
        int newHeight = (int) (car.listView.getY() + car.listView.getHeight() + car.upTipText.getHeight());
        car.animateContainerHeight(newHeight);
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
