/*
 * Opens the project panel of the add-record form, the panel that FirstMaintainClick,
 * FollowMaintainClick and VehicleRepairClick slide away again.
 */
package com.telnelix.obd.ui;

import android.view.View;
import android.view.animation.AnimationUtils;

import com.nineoldandroids.animation.ObjectAnimator;

class ShowPanelClick implements View.OnClickListener {
    final CarMaintainAddRecord record;

    ShowPanelClick(CarMaintainAddRecord carMaintainAddRecord) {
        this.record = carMaintainAddRecord;
    }

    @Override
    public void onClick(View v) {
        this.record.hideKeyboard();
        // The panel animates from its own height to 0, from just below its resting place up into
        // it; ShowTypePanelRunnable parks it there to start.
        ObjectAnimator.ofFloat(this.record.projectPlatformLayout, "translationY", new float[]{(float) this.record.projectPlatformLayout.getHeight(), 0.0f}).setDuration(325).start();
        this.record.divLayout.startAnimation(AnimationUtils.loadAnimation(this.record.getMActivity(), android.R.anim.fade_in));
        this.record.divLayout.setVisibility(0);
    }
}
