/*
 * Picks the logged-in user's own repairer: its name from the login bean goes into serviceText, the
 * main repairer panel slides down out of view and the divider fades out.
 */
package com.telnelix.obd.ui;

import android.view.View;
import android.view.animation.AnimationUtils;

import com.nineoldandroids.animation.ObjectAnimator;

class UseOwnRepairerClick implements View.OnClickListener {
    final CarMaintainAddRecord record;

    UseOwnRepairerClick(CarMaintainAddRecord carMaintainAddRecord) {
        this.record = carMaintainAddRecord;
    }

    @Override
    public void onClick(View v) {
        // Only the name is set here; repairerCode is left as it is, and RepairerDataHandler sets
        // it to the user's code whenever a non-empty list loads.
        this.record.serviceText.setText(this.record.getMActivity().getLoginBean().getRepairer());
        ObjectAnimator.ofFloat(this.record.fourSPlatformLayout, "translationY", new float[]{0.0f, (float) this.record.fourSPlatformLayout.getHeight()}).setDuration(325).start();
        this.record.divLayout.startAnimation(AnimationUtils.loadAnimation(this.record.getMActivity(), android.R.anim.fade_out));
        this.record.divLayout.setVisibility(8);
    }
}
