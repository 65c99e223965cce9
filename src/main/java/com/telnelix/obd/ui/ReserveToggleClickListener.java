/*
 * On tap, collapses the project panel: it slides projectPlatform down over 325 ms, fades out and
 * hides the divider, changes the label and sets itemCode to "02".
 */
package com.telnelix.obd.ui;

import android.view.View;
import android.view.animation.AnimationUtils;

import com.nineoldandroids.animation.ObjectAnimator;

class ReserveToggleClickListener implements View.OnClickListener {
    final AddCarMaintainReserve owner;

    ReserveToggleClickListener(AddCarMaintainReserve addCarMaintainReserve) {
        owner = addCarMaintainReserve;
    }

    @Override
    public void onClick(View v) {
        owner.projectExpanded = false;
        // getHeight is read at tap time, so the slide covers the panel's laid-out height; a panel
        // not yet laid out reports 0 and stays put.
        ObjectAnimator
                .ofFloat(owner.projectPlatform, "translationY", new float[]{
                        0, owner.projectPlatform.getHeight()})
                .setDuration(325L).start();
        owner.divider.startAnimation(AnimationUtils
                .loadAnimation(owner.getMActivity(),
                        android.R.anim.fade_out));
        owner.divider.setVisibility(View.GONE);
        owner.projectText.setText("后续保养");
        owner.itemCode = "02";
    }
}
