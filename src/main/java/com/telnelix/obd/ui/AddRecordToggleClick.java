/*
 * Swaps the two slide-up panels of the add-record screen: the nearby-repairer panel
 * (otherFourSPlatformLayout) slides down out of view and the main repairer panel
 * (fourSPlatformLayout) slides back up, each over 325 ms.
 */
package com.telnelix.obd.ui;

import android.view.View;
import android.view.animation.AnimationUtils;

import com.nineoldandroids.animation.ObjectAnimator;

class AddRecordToggleClick implements View.OnClickListener {
    final CarMaintainAddRecord record;

    AddRecordToggleClick(CarMaintainAddRecord carMaintainAddRecord) {
        this.record = carMaintainAddRecord;
    }

    @Override
    public void onClick(View v) {
        // Animating translationY from 0 to the panel's own height moves it down by exactly that
        // height, so a 400 px panel ends 400 px below where it rests.
        ObjectAnimator.ofFloat(this.record.otherFourSPlatformLayout, "translationY", new float[]{0.0f, (float) this.record.otherFourSPlatformLayout.getHeight()}).setDuration(325).start();
        this.record.divLayout.startAnimation(AnimationUtils.loadAnimation(this.record.getMActivity(), android.R.anim.fade_out));
        this.record.divLayout.setVisibility(8);
        ObjectAnimator.ofFloat(this.record.fourSPlatformLayout, "translationY", new float[]{(float) this.record.fourSPlatformLayout.getHeight(), 0.0f}).setDuration(325).start();
        // The fade-in started here replaces the fade-out on the same view, so divLayout ends
        // visible.
        this.record.divLayout.startAnimation(AnimationUtils.loadAnimation(this.record.getMActivity(), android.R.anim.fade_in));
        this.record.divLayout.setVisibility(0);
    }
}
