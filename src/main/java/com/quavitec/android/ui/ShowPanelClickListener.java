/*
 * Slides the share platform panel up into view and fades in ll_div, but only once a title that is
 * not blank has been entered.
 */
package com.quavitec.android.ui;

import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import com.nineoldandroids.animation.ObjectAnimator;

class ShowPanelClickListener implements View.OnClickListener {
    
    final ShareActivity owner;

    ShowPanelClickListener(final ShareActivity owner) {
        this.owner = owner;
    }
    
     @Override
     public void onClick(final View v) {
         String title = owner.titleEdit.getText().toString();
        // A blank or spaces-only title shows the toast, and the panel stays where it is.
        if (title == null || "".equals(title.trim())) {
            Toast.makeText(owner, "标题不能为空", Toast.LENGTH_SHORT).show();
        } else {
            // Animates from the panel's height to 0 over 325 ms, exactly reversing
            // HidePanelClickListener.
            ObjectAnimator.ofFloat(owner.ll_share_platform, "translationY",
                    owner.ll_share_platform.getHeight(), 0f).setDuration(325).start();

            owner.ll_div.startAnimation(AnimationUtils.loadAnimation(
                    owner, android.R.anim.fade_in));
            owner.ll_div.setVisibility(View.VISIBLE);
        }

     }
}
