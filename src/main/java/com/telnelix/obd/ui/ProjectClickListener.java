package com.telnelix.obd.ui;

import android.view.View;
import android.view.animation.AnimationUtils;

import com.nineoldandroids.animation.ObjectAnimator;

/**
 * Opens the project panel on the reserve page.
 */
class ProjectClickListener implements View.OnClickListener {
    final AddCarMaintainReserve reserve;

    ProjectClickListener(AddCarMaintainReserve addCarMaintainReserve) {
        this.reserve = addCarMaintainReserve;
    }

    @Override
    public void onClick(View v) {
        this.reserve.projectExpanded = true;
        this.reserve.fourSExpanded = false;
        this.reserve.otherFourSExpanded = false;
        this.reserve.timeListExpanded = false;
        ObjectAnimator.ofFloat(this.reserve.projectPlatform, "translationY", new float[]{(float) this.reserve.projectPlatform.getHeight(), 0.0f}).setDuration(325).start();
        this.reserve.divider.startAnimation(AnimationUtils.loadAnimation(this.reserve.getMActivity(), android.R.anim.fade_in));
        this.reserve.divider.setVisibility(View.VISIBLE);
    }
}
