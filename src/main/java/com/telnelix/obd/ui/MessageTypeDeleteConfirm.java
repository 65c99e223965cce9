package com.telnelix.obd.ui;

import android.content.DialogInterface;

import com.telnelix.obd.utils.DialogUtils;

import java.util.HashMap;
import java.util.Map;

class MessageTypeDeleteConfirm implements DialogInterface.OnClickListener {
    final MaintenanceMessageList owner;

    MessageTypeDeleteConfirm(MaintenanceMessageList owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        DialogUtils.showLoading(owner.getMActivity());

        Map<String, String> params = new HashMap<>();
        // The delete is keyed only by messageTypeId, so all messages of that type are targeted in
        // one request.
        params.put("messageTypeId", owner.messageTypeId);
        owner.getMActivity().postRequestWithParams("/tbox/deleteMessageByType", owner.deleteCallback, params);
    }
}
