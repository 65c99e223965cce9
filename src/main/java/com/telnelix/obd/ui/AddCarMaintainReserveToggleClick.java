/*
 * Click handler that switches an AddCarMaintainReserve screen from its fourSPlatform panel to its
 * otherFourSPlatform panel. It sets the four expansion flags on the shared reserve object, then
 * slides one panel down while the other slides up, 325 ms each.
 */
package com.telnelix.obd.ui;

import android.view.View;
import android.view.animation.AnimationUtils;

import com.nineoldandroids.animation.ObjectAnimator;

class AddCarMaintainReserveToggleClick implements View.OnClickListener {

    final AddCarMaintainReserve reserve;

    AddCarMaintainReserveToggleClick(final AddCarMaintainReserve reserve) {
        this.reserve = reserve;
    }

    @Override
    public void onClick(View v) {
        // Only otherFourSExpanded ends up true, so the other views on the reserve can read these
        // flags to tell which panel is open.
        reserve.projectExpanded = false;
        reserve.fourSExpanded = false;
        reserve.otherFourSExpanded = true;
        reserve.timeListExpanded = false;
        ObjectAnimator.ofFloat(reserve.fourSPlatform, "translationY", new float[]{0.0F, reserve.fourSPlatform.getHeight()}).setDuration(325L).start();
        // The divider fades out and is hidden, then fades in and is shown again in the same call,
        // so the two startAnimation calls run back to back.
        reserve.divider.startAnimation(AnimationUtils.loadAnimation(reserve.getMActivity(), android.R.anim.fade_out));
        reserve.divider.setVisibility(View.GONE);
        ObjectAnimator.ofFloat(reserve.otherFourSPlatform, "translationY", new float[]{reserve.otherFourSPlatform.getHeight(), 0.0F}).setDuration(325L).start();
        reserve.divider.startAnimation(AnimationUtils.loadAnimation(reserve.getMActivity(), android.R.anim.fade_in));
        reserve.divider.setVisibility(View.VISIBLE);
        // Tells the other panel's list to rebind its rows now that the panel is expanded.
        reserve.otherFourSAdapter.notifyDataSetChanged();
    }
}
