package com.telnelix.obd.ui;

import android.text.Editable;
import android.text.TextWatcher;

import com.telnelix.obd.ui.vin.VinInputWatcher;

/**
 * VIN码输入：交给 VinInputWatcher（转大写，满17位按VIN查车型，应答给 carSelectCallback）
 */
class VerifyCarVinWatcher implements TextWatcher {
    final VerifyCar owner;

    VerifyCarVinWatcher(VerifyCar verifyCar) {
        owner = verifyCar;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        new VinInputWatcher(owner.getMActivity(), owner.carSelectCallback).afterTextChanged(s);
    }
}
