/*
 * Shows or hides RecordPlayer's title bar on each click.
 */
package com.quavitec.android.ui;

import android.view.View;

class RecordPlayerToggleListener implements View.OnClickListener {
    
    final RecordPlayer owner;
    
    RecordPlayerToggleListener(final RecordPlayer owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(final View v) {
        // INVISIBLE counts as hidden, so a title bar in that state becomes VISIBLE; hiding always
        // uses GONE.
        if (owner.titleLayout.getVisibility() == View.VISIBLE) {
            owner.titleLayout.setVisibility(View.GONE);
  
        } else {
            owner.titleLayout.setVisibility(View.VISIBLE);
        }
        
    }
}
