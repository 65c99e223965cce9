/*
 * Opens the repairer panel on the reservation screen.
 */
package com.telnelix.obd.ui;

import android.view.View;
import android.view.animation.AnimationUtils;

import com.nineoldandroids.animation.ObjectAnimator;

class ShowReserveClick implements View.OnClickListener {
    final AddCarMaintainReserve reserve;

    ShowReserveClick(AddCarMaintainReserve addCarMaintainReserve) {
        this.reserve = addCarMaintainReserve;
    }

    @Override
    public void onClick(View arg0) {
        // The four flags are set so that fourSExpanded is the only one true, marking this panel as
        // the open one.
        this.reserve.projectExpanded = false;
        this.reserve.fourSExpanded = true;
        this.reserve.otherFourSExpanded = false;
        this.reserve.timeListExpanded = false;
        // translationY runs from the panel's height to 0, sliding it up into place over 325 ms
        // while the divider fades in.
        ObjectAnimator.ofFloat(this.reserve.fourSPlatform, "translationY", new float[]{(float) this.reserve.fourSPlatform.getHeight(), 0.0f}).setDuration(325).start();
        this.reserve.divider.startAnimation(AnimationUtils.loadAnimation(this.reserve.getMActivity(), android.R.anim.fade_in));
        this.reserve.divider.setVisibility(0);
    }
}
