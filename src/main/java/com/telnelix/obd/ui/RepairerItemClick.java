/*
 * Handles a tap on a row of the nearby-repairer list: the chosen repairer's name and code are
 * copied into the add-record form, and the list panel slides down out of view.
 */
package com.telnelix.obd.ui;

import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;

import com.nineoldandroids.animation.ObjectAnimator;
import com.telnelix.obd.android.R;
import com.telnelix.obd.bean.FourSBean;

class RepairerItemClick implements AdapterView.OnItemClickListener {
    final CarMaintainAddRecord record;

    RepairerItemClick(CarMaintainAddRecord carMaintainAddRecord) {
        this.record = carMaintainAddRecord;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long arg3) {
        // Each row view carries its FourSBean as a tag keyed by R.id.tv_4s_name; the row is
        // identified by that tag, not by the position argument.
        FourSBean _4sBean = (FourSBean) view.getTag(R.id.tv_4s_name);
        this.record.serviceText.setText(_4sBean.getName());
        this.record.serviceName = _4sBean.getName();
        // SubmitRecordClick sends the code stored here as repairerCode, unless the typed-name
        // field is visible.
        this.record.repairerCode = _4sBean.getCode();
        ObjectAnimator.ofFloat(this.record.otherFourSPlatformLayout, "translationY", new float[]{0.0f, (float) this.record.otherFourSPlatformLayout.getHeight()}).setDuration(325).start();
        this.record.divLayout.startAnimation(AnimationUtils.loadAnimation(this.record.getMActivity(), android.R.anim.fade_out));
        this.record.divLayout.setVisibility(8);
    }
}
