package com.telnelix.obd.ui.dialog;

import android.view.View;

/**
 * Does nothing while no ServiceListener is set.
 */
class OtherServiceClickListener implements View.OnClickListener{
    final ServicePickerDialog dialog;

    OtherServiceClickListener(ServicePickerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.listener != null) {
            dialog.listener.onOtherServiceClicked();
        }
    }


}
