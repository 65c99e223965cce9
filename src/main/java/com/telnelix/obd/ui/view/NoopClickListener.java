/*
 * A ShareView click listener whose onClick does nothing, so clicks on the view it is set on
 * trigger no action.
 */
package com.telnelix.obd.ui.view;

import android.view.View;

class NoopClickListener implements View.OnClickListener {
    final ShareView shareView;

    NoopClickListener(ShareView shareView) {
        this.shareView = shareView;
    }

    @Override
    public void onClick(View view) {

    }
}
