/*
 * Reopens the main repairer panel and clears any hand-typed repair shop.
 */
package com.telnelix.obd.ui;

import android.view.View;
import android.view.animation.AnimationUtils;

import com.nineoldandroids.animation.ObjectAnimator;

class ResetRepairerClick implements View.OnClickListener {
    final CarMaintainAddRecord record;

    ResetRepairerClick(CarMaintainAddRecord carMaintainAddRecord) {
        this.record = carMaintainAddRecord;
    }

    @Override
    public void onClick(View v) {
        this.record.hideKeyboard();
        // Clearing isOtherService, hiding otherServiceEdit and emptying its text makes
        // SubmitRecordClick take the repairer name from serviceText again. serviceText is also
        // emptied until a new choice is made.
        this.record.isOtherService = false;
        this.record.otherServiceEdit.setVisibility(8);
        this.record.otherServiceEdit.setText("");
        this.record.serviceText.setText("");
        ObjectAnimator.ofFloat(this.record.fourSPlatformLayout, "translationY", new float[]{(float) this.record.fourSPlatformLayout.getHeight(), 0.0f}).setDuration(325).start();
        this.record.divLayout.startAnimation(AnimationUtils.loadAnimation(this.record.getMActivity(), android.R.anim.fade_in));
        this.record.divLayout.setVisibility(0);
    }
}
