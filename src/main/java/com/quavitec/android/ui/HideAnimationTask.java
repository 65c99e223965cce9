/*
 * Moves the share platform panel down by its own height at once, with no animation, and hides
 * ll_div.
 */
package com.quavitec.android.ui;

import android.view.View;

import com.nineoldandroids.view.ViewHelper;

class HideAnimationTask implements Runnable {

    final ShareActivity owner;
    
    HideAnimationTask(final ShareActivity owner) {
        this.owner = owner;
    }
    
    @Override
    public void run() {
        // getHeight is 0 until layout has run, so the panel only moves once it has been measured.
        ViewHelper.setTranslationY(owner.ll_share_platform,
                owner.ll_share_platform.getHeight());
        owner.ll_div.setVisibility(View.GONE);
    }
}
