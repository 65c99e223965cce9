package com.telnelix.obd.ui;

import android.view.View;
import android.view.animation.AnimationUtils;

import com.nineoldandroids.animation.ObjectAnimator;

/**
 * Picks "首次保养" (item code "01") and collapses the project panel.
 */
class FirstMaintenanceClickListener implements View.OnClickListener {
    final AddCarMaintainReserve owner;

    FirstMaintenanceClickListener(AddCarMaintainReserve addCarMaintainReserve) {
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
        owner.projectText.setText("首次保养");
        owner.itemCode = "01";
    }
}
