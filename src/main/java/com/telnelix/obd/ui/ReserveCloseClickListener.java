/*
 * Collapses the repairer panel: clears fourSExpanded, slides fourSPlatform down by its own height,
 * fades out and hides the divider, and copies the chosen name into fourSText.
 */
package com.telnelix.obd.ui;

import android.view.View;
import android.view.animation.AnimationUtils;

import com.nineoldandroids.animation.ObjectAnimator;

class ReserveCloseClickListener implements View.OnClickListener {

    final AddCarMaintainReserve reserve;

    ReserveCloseClickListener(AddCarMaintainReserve reserve) {
        this.reserve = reserve;
    }

    @Override
    public void onClick(View v) {
        reserve.fourSExpanded = false;
        // Translation runs from 0 to the panel's current height over 325 ms, moving it just below
        // its resting place.
        ObjectAnimator animator = ObjectAnimator.ofFloat(reserve.fourSPlatform, "translationY", new float[]{0.0F,
                reserve.fourSPlatform.getHeight()});
        animator.setDuration(325L);
        animator.start();

        reserve.divider.startAnimation(AnimationUtils.loadAnimation(
                reserve.getMActivity(), android.R.anim.fade_out));
        reserve.divider.setVisibility(View.GONE);

        reserve.fourSText.setText(reserve.fourSNameText.getText().toString());
    }
}
