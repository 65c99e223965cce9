package com.quavitec.android.ui;

import android.view.View;

class HideAnimationTask implements Runnable {

    final ShareActivity owner;
    
    HideAnimationTask(final ShareActivity owner) {
        this.owner = owner;
    }
    
    @Override
    public void run() {
        com.b.c.a_2.j(owner.platformLayout,
                owner.platformLayout.getHeight());
        // The divider is hidden without the fade used in HidePanelClickListener.
        owner.dividerLayout.setVisibility(View.GONE);
    }
}
