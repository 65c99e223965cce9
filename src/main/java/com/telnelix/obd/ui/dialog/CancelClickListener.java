/*
 * Click handler that calls finish on the TravelLimitDialog activity it was given, closing it.
 */
package com.telnelix.obd.ui.dialog;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
    final TravelLimitDialog activity;

    CancelClickListener(TravelLimitDialog activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
