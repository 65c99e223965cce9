package com.telnelix.obd.ui;

import android.view.View;
import android.view.animation.AnimationUtils;

import com.nineoldandroids.animation.ObjectAnimator;

/**
 * Opens the time-slot panel on the reserve page.
 */
class TimeClickListener implements View.OnClickListener {
    final AddCarMaintainReserve reserve;

    TimeClickListener(AddCarMaintainReserve addCarMaintainReserve) {
        this.reserve = addCarMaintainReserve;
    }

    @Override
    public void onClick(View v) {
        this.reserve.projectExpanded = false;
        this.reserve.fourSExpanded = false;
        this.reserve.otherFourSExpanded = false;
        this.reserve.timeListExpanded = true;
        ObjectAnimator.ofFloat(this.reserve.timeListPlatform, "translationY", new float[]{(float) this.reserve.timeListPlatform.getHeight(), 0.0f}).setDuration(325).start();
        this.reserve.divider.startAnimation(AnimationUtils.loadAnimation(this.reserve.getMActivity(), android.R.anim.fade_in));
        this.reserve.divider.setVisibility(View.VISIBLE);
        this.reserve.timeAdapter.notifyDataSetChanged();
    }
}
