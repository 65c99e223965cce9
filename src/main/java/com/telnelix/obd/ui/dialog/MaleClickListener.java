/*
 * Click handler for SexPickerDialog's male option. It calls the dialog's
 * SexListener.onMaleClicked, or does nothing when no listener is set.
 */
package com.telnelix.obd.ui.dialog;

import android.view.View;

class MaleClickListener implements View.OnClickListener {
    final SexPickerDialog dialog;

    MaleClickListener(SexPickerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.listener != null) {
            dialog.listener.onMaleClicked();
        }
    }
}
