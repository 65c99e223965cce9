/*
 * Applies the vehicle-repair choice: the project panel slides out, the divider fades out, and the
 * form turns its km field into a free-text repair-content field.
 */
package com.telnelix.obd.ui;

import android.view.View;
import android.view.animation.AnimationUtils;

import com.nineoldandroids.animation.ObjectAnimator;

class VehicleRepairClick implements View.OnClickListener {
    final CarMaintainAddRecord record;

    VehicleRepairClick(CarMaintainAddRecord carMaintainAddRecord) {
        this.record = carMaintainAddRecord;
    }

    @Override
    public void onClick(View v) {
        ObjectAnimator.ofFloat(this.record.projectPlatformLayout, "translationY", new float[]{0.0f, (float) this.record.projectPlatformLayout.getHeight()}).setDuration(325).start();
        this.record.divLayout.startAnimation(AnimationUtils.loadAnimation(this.record.getMActivity(), android.R.anim.fade_out));
        this.record.divLayout.setVisibility(8);
        this.record.projectText.setText("车辆维修");
        // "03" is the only type for which SubmitRecordClick sends kmEdit's text as content and
        // leaves totalKilometers empty.
        this.record.maintainType = "03";
        this.record.defaultProject = "车辆维修";
        this.record.projectNameText.setText("内容:");
        this.record.kmEdit.setHint("请填写维修内容");
        // Input type 1 is InputType.TYPE_CLASS_TEXT, and mileText is hidden because no mileage is
        // entered for a repair.
        this.record.kmEdit.setInputType(1);
        this.record.mileText.setVisibility(8);
    }
}
