/*
 * Dialog button handler that deletes every message of the list's current type: it shows the
 * loading indicator, then posts messageTypeId to /tbox/deleteMessageByType and hands the answer to
 * list.deleteCallback.
 */
package com.telnelix.obd.ui;

import android.content.DialogInterface;

import com.telnelix.obd.utils.DialogUtils;

import java.util.HashMap;
import java.util.Map;

class DeleteAllMessagesClickListener implements DialogInterface.OnClickListener {

    final ViolateMessageList list;

    DeleteAllMessagesClickListener(ViolateMessageList list) {
        this.list = list;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        DialogUtils.showLoading(list.getMActivity());
        // The request carries only the type id, not individual message ids.
        Map<String, String> params = new HashMap<String, String>();
        params.put("messageTypeId", list.messageTypeId);
        list.getMActivity().postRequestWithParams("/tbox/deleteMessageByType", list.deleteCallback, params);
    }
}
