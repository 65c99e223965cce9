/*
 * Mirrors the agreement checkbox into VerifyPhone.protocolAccepted on every check change, so the
 * field tracks the box's current state.
 */
package com.telnelix.obd.ui;

import android.widget.CompoundButton;

class AgreementCheckListener implements CompoundButton.OnCheckedChangeListener {

    final VerifyPhone phone;

    AgreementCheckListener(VerifyPhone phone) {
        this.phone = phone;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        phone.protocolAccepted = isChecked;
    }
}
