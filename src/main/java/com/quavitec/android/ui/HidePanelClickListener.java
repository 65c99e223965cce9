/*
 * Slides the share platform panel down out of view over 325 ms and fades out ll_div;
 * ShowPanelClickListener does the reverse.
 */
package com.quavitec.android.ui;

import android.view.View;
import android.view.animation.AnimationUtils;

import com.nineoldandroids.animation.ObjectAnimator;

class HidePanelClickListener implements View.OnClickListener {

    final ShareActivity owner;
    
    HidePanelClickListener(final ShareActivity owner) {
        this.owner = owner;
    }
    
    @Override
    public void onClick(final View v) {

        // Animates from 0 to the panel's height, so the panel ends one full height down, where
        // HideAnimationTask also puts it.
        ObjectAnimator.ofFloat(owner.ll_share_platform, "translationY", 0f,
                owner.ll_share_platform.getHeight()).setDuration(325).start();
        owner.ll_div.startAnimation(AnimationUtils.loadAnimation(
                owner, android.R.anim.fade_out));
        owner.ll_div.setVisibility(View.GONE);
    }
}
