/*
 * Handles a tap on the activation screen by showing a loading dialog and posting the owner's
 * deviceCode as "token" to "/obd/userStatus". The owner's activationListener handles the reply,
 * including dismissing the loading dialog.
 */
package com.telnelix.obd.ui;

import android.view.View;

import com.telnelix.obd.utils.DialogUtils;

import java.util.HashMap;
import java.util.Map;

class ActivationStatusClickListener implements View.OnClickListener {
    final DeviceActivation owner;

    ActivationStatusClickListener(DeviceActivation deviceActivation) {
        owner = deviceActivation;
    }

    @Override
    public void onClick(View v) {
        DialogUtils.showLoading(owner.getMActivity());
        Map<String, String> params = new HashMap<String, String>();
        params.put("guid", null);
        params.put("token", owner.deviceCode);
        owner.getMActivity().postRequestWithParams("/obd/userStatus", owner.activationListener,
                params);
    }
}
