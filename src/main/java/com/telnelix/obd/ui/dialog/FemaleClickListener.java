/*
 * Click handler for SexPickerDialog's female option. It calls the dialog's
 * SexListener.onFemaleClicked, or does nothing when no listener is set.
 */
package com.telnelix.obd.ui.dialog;

import android.view.View;

class FemaleClickListener implements View.OnClickListener {
    final SexPickerDialog dialog;

    FemaleClickListener(SexPickerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.listener != null) {
            dialog.listener.onFemaleClicked();
        }
    }
}
