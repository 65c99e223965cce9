/*
 * Closes ShareActivity on click by finishing it, with no confirmation and no result set.
 */
package com.quavitec.android.ui;

import android.view.View;

class CloseClickListener2 implements View.OnClickListener {
    
    final ShareActivity owner;
    
    CloseClickListener2(final ShareActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(final View v) {
        owner.finish();
     
    }
}
