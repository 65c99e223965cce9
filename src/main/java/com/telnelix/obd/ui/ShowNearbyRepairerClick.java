/*
 * Swaps the main repairer panel for the nearby-repairer panel and asks the server for repairers
 * near the last location fix.
 */
package com.telnelix.obd.ui;

import android.view.View;
import android.view.animation.AnimationUtils;

import com.nineoldandroids.animation.ObjectAnimator;

import java.util.HashMap;
import java.util.Map;

class ShowNearbyRepairerClick implements View.OnClickListener {
    final CarMaintainAddRecord record;

    ShowNearbyRepairerClick(CarMaintainAddRecord carMaintainAddRecord) {
        this.record = carMaintainAddRecord;
    }

    @Override
    public void onClick(View v) {
        // The main panel slides down by its height while the nearby panel slides up from its
        // height to 0, both over 325 ms. The fade-in replaces the fade-out, so divLayout stays
        // visible.
        ObjectAnimator.ofFloat(this.record.fourSPlatformLayout, "translationY", new float[]{0.0f, (float) this.record.fourSPlatformLayout.getHeight()}).setDuration(325).start();
        this.record.divLayout.startAnimation(AnimationUtils.loadAnimation(this.record.getMActivity(), android.R.anim.fade_out));
        this.record.divLayout.setVisibility(8);
        ObjectAnimator.ofFloat(this.record.otherFourSPlatformLayout, "translationY", new float[]{(float) this.record.otherFourSPlatformLayout.getHeight(), 0.0f}).setDuration(325).start();
        this.record.divLayout.startAnimation(AnimationUtils.loadAnimation(this.record.getMActivity(), android.R.anim.fade_in));
        this.record.divLayout.setVisibility(0);
        Map<String, String> param = new HashMap<>();
        // selectedDate holds the longitude and selectedPlatform holds the latitude, as
        // LocationCallbackImpl stores them.
        param.put("longitude", this.record.selectedDate);
        param.put("latitude", this.record.selectedPlatform);
        // The reply to the /tbox/repairerList request is handled by the record's dateCallback.
        this.record.getMActivity().postRequestWithParams("/tbox/repairerList", this.record.dateCallback, param);
    }
}
