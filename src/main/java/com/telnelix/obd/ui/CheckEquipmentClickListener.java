/*
 * Checks the typed device number, then posts it with the owner's deviceId and terminalType to
 * "/obd/checkEquipment", for bindListener to handle. It also stores the number in local
 * preferences.
 */
package com.telnelix.obd.ui;

import android.text.TextUtils;
import android.view.View;

import com.common.storage.prefs.LocalDataStore;
import com.telnelix.obd.utils.DialogUtils;

import java.util.HashMap;
import java.util.Map;

class CheckEquipmentClickListener implements View.OnClickListener {
    final DeviceChange owner;

    CheckEquipmentClickListener(DeviceChange deviceChange) {
        owner = deviceChange;
    }

    @Override
    public void onClick(View v) {
        String deviceNum = owner.deviceNumInput.getText()
                .toString();
        // Null or empty text stops here with a toast, so no loading dialog is opened and no
        // request is sent.
        if (TextUtils.isEmpty(deviceNum)) {
            DialogUtils.showToast(owner.getMActivity(), "设备终端号不能为空");
            return;
        }

        DialogUtils.showLoading(owner.getMActivity());

        Map<String, String> params = new HashMap<String, String>();
        params.put("guid", deviceNum);
        params.put("token", owner.deviceId);
        params.put("terminalType", owner.terminalType);
        owner.getMActivity().postRequestWithParams("/obd/checkEquipment",
                owner.bindListener, params);
        // The number is saved under "device_guid_cdc" as soon as the request is posted, whatever
        // the server later answers.
        LocalDataStore.put(owner.getMActivity(), "local_data",
                "device_guid_cdc", deviceNum);
    }
}
