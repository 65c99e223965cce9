/*
 * Passes a click on to ShareActivity.deleteSelected; the clicked view is ignored.
 */
package com.quavitec.android.ui;

import android.view.View;

class ShareActionClickListener implements View.OnClickListener {
    
    final ShareActivity owner;
    
    ShareActionClickListener(final ShareActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(final View v) {
        owner.deleteSelected();
    }
}
