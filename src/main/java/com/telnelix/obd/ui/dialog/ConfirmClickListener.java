/*
 * Click handler that calls finish on the RegisterTipDialog activity it was given, closing it.
 */
package com.telnelix.obd.ui.dialog;

import android.view.View;

class ConfirmClickListener implements View.OnClickListener{
    final RegisterTipDialog activity;

    ConfirmClickListener(RegisterTipDialog activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
