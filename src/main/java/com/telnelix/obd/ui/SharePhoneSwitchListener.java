package com.telnelix.obd.ui;

import android.widget.CompoundButton;

import com.common.storage.prefs.LocalDataStore;

class SharePhoneSwitchListener implements CompoundButton.OnCheckedChangeListener {
    final MoreMyInfo owner;

    SharePhoneSwitchListener(MoreMyInfo owner) {
        this.owner = owner;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The boolean is stored in the "local_data" store under the "share_phone_num_switch" key.
        LocalDataStore.put(owner.getMActivity(), "local_data", "share_phone_num_switch", isChecked);
    }
}
