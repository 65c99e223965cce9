package com.quavitec.android.ui;

import android.view.View;
import android.view.animation.AnimationUtils;

class HidePanelClickListener implements View.OnClickListener {

    final ShareActivity owner;
    
    HidePanelClickListener(final ShareActivity owner) {
        this.owner = owner;
    }
    
    @Override
    public void onClick(final View v) {

        com.b.a.m.a(owner.platformLayout, "translationY", 0f,
                owner.platformLayout.getHeight()).a_(325).a();
        owner.dividerLayout.startAnimation(AnimationUtils.loadAnimation(
                owner, android.R.anim.fade_out));
        // The divider goes GONE as soon as its fade-out starts, not when the fade ends.
        owner.dividerLayout.setVisibility(View.GONE);
    }
}
