/*
 * Posts the typed device number as "guid" and the owner's deviceId as "token" to
 * "/obd/userStatus", with verifyListener handling the reply. It opens no loading dialog itself.
 */
package com.telnelix.obd.ui;

import java.util.HashMap;
import java.util.Map;

class DeviceStatusRunnable implements Runnable {
    final DeviceChange owner;

    DeviceStatusRunnable(DeviceChange deviceChange) {
        owner = deviceChange;
    }

    @Override
    public void run() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("guid", owner.deviceNumInput.getText().toString());
        params.put("token", owner.deviceId);
        owner.getMActivity().postRequestWithParams("/obd/userStatus",
                owner.verifyListener, params);
    }
}
