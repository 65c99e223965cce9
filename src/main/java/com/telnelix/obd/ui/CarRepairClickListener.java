package com.telnelix.obd.ui;

import android.view.View;
import android.view.animation.AnimationUtils;

import com.nineoldandroids.animation.ObjectAnimator;

/**
 * Picks "车辆维修" (item code "03") and collapses the project panel.
 */
class CarRepairClickListener implements View.OnClickListener {
    final AddCarMaintainReserve owner;

    CarRepairClickListener(AddCarMaintainReserve addCarMaintainReserve) {
        owner = addCarMaintainReserve;
    }

    @Override
    public void onClick(View v) {
        owner.projectExpanded = false;
        ObjectAnimator
                .ofFloat(owner.projectPlatform, "translationY", new float[]{
                        0, owner.projectPlatform.getHeight()})
                .setDuration(325L).start();
        owner.divider.startAnimation(AnimationUtils
                .loadAnimation(owner.getMActivity(),
                        android.R.anim.fade_out));
        owner.divider.setVisibility(View.GONE);
        owner.projectText.setText("车辆维修");
        owner.itemCode = "03";
    }
}
