package com.telnelix.obd.ui;

import android.view.View;

import com.telnelix.obd.android.R;
import com.telnelix.obd.ui.dialog.SexPickerDialog;

class SexPickClickListener implements View.OnClickListener {
    final MoreMyInfo owner;

    SexPickClickListener(MoreMyInfo owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        SexPickerDialog dialog = new SexPickerDialog(owner.getMActivity(), R.style.customDialog);
        // The listener receives the dialog itself, so it can dismiss it after a choice.
        dialog.setSexListener(new SexChoiceListener(this, dialog));
        dialog.show();
    }
}
