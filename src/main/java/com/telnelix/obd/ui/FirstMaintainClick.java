/*
 * Applies the first-maintenance choice from the project panel: the panel slides down out of view,
 * the divider fades out, and the form is set up for a numeric mileage entry.
 */
package com.telnelix.obd.ui;

import android.view.View;
import android.view.animation.AnimationUtils;

import com.nineoldandroids.animation.ObjectAnimator;

class FirstMaintainClick implements View.OnClickListener {
    final CarMaintainAddRecord record;

    FirstMaintainClick(CarMaintainAddRecord carMaintainAddRecord) {
        this.record = carMaintainAddRecord;
    }

    @Override
    public void onClick(View v) {
        ObjectAnimator.ofFloat(this.record.projectPlatformLayout, "translationY", new float[]{0.0f, (float) this.record.projectPlatformLayout.getHeight()}).setDuration(325).start();
        this.record.divLayout.startAnimation(AnimationUtils.loadAnimation(this.record.getMActivity(), android.R.anim.fade_out));
        this.record.divLayout.setVisibility(8);
        this.record.projectText.setText("首次保养");
        // SubmitRecordClick sends "01" as the type field; because it is not "03", kmEdit's text
        // goes out as totalKilometers.
        this.record.maintainType = "01";
        this.record.defaultProject = "首次保养";
        this.record.projectNameText.setText("里程");
        this.record.kmEdit.setHint("请填写实际的保养里程");
        // Input type 2 is InputType.TYPE_CLASS_NUMBER, which replaces the text keyboard that
        // VehicleRepairClick sets.
        this.record.kmEdit.setInputType(2);
        this.record.mileText.setVisibility(0);
    }
}
