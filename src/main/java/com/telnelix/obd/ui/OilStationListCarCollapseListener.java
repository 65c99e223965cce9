/*
 * Listener for the card's collapse animation. It plays the loaded sound when the animation starts.
 * When the animation ends, it hides the flying image and animates the card to a height derived
 * from the list.
 */
package com.telnelix.obd.ui;

import android.animation.Animator;
import android.view.View;

class OilStationListCarCollapseListener implements Animator.AnimatorListener {
    OilStationListCarCollapseListener(OilStationListCar car) {
        this.car = car;
    }

    final OilStationListCar car;

    @Override
    public void onAnimationStart(Animator animator) {
        car.soundPool.play(car.soundId, 1.0f, 1.0f, 0, 0, 1.0f);
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        car.flyingImage.setVisibility(View.INVISIBLE);
        // The target height is the list's bottom edge plus the up tip's height: y 200 + height 600
        // + tip 40 = 840.
        int height = (int) (car.listView.getY() + car.listView.getHeight()
                + car.upTip.getHeight());
        car.animateCardHeight(height);
    }

    @Override
    public void onAnimationCancel(Animator animator) {
    }
}
