/*
 * On tap, shows a loading dialog and posts the number typed into deviceNumInput as "guid" to
 * "/obd/changeObd", with the owner's verifyListener handling the reply.
 */
package com.telnelix.obd.ui;

import android.view.View;

import com.telnelix.obd.utils.DialogUtils;

import java.util.HashMap;
import java.util.Map;

class ChangeObdClickListener implements View.OnClickListener {
    final DeviceChange owner;

    ChangeObdClickListener(DeviceChange deviceChange) {
        owner = deviceChange;
    }

    @Override
    public void onClick(View v) {
        DialogUtils.showLoading(owner.getMActivity());

        Map<String, String> params = new HashMap<String, String>();
        // The text is sent as typed, with no empty check before the request.
        params.put("guid", owner.deviceNumInput.getText()
                .toString());
        owner.getMActivity().postRequestWithParams("/obd/changeObd", owner.verifyListener,
                params);
    }
}
