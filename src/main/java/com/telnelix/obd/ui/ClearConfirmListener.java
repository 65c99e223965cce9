package com.telnelix.obd.ui;

import android.content.DialogInterface;

import com.telnelix.obd.utils.DialogUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * "确认" in the clear dialog: deletes every car-condition message of the type on the server.
 */
class ClearConfirmListener implements DialogInterface.OnClickListener {
    final CarConditionList owner;

    ClearConfirmListener(CarConditionList owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        DialogUtils.showLoading(owner.getMActivity());
        Map<String, String> params = new HashMap<String, String>();
        params.put("messageTypeId", owner.messageTypeId);
        owner.getMActivity().postRequestWithParams("/tbox/deleteMessageByType", owner.deleteCallback, params);
    }
}
