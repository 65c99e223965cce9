/*
 * Handles the result of a clear-messages request for a ViolateMessageList: on success it empties
 * the shown messages, redraws them and zeroes the current type's total; errors are ignored.
 */
package com.telnelix.obd.ui;

import com.telnelix.obd.bean.MsgCenterBean;
import com.telnelix.obd.ui.callback.JsResultCallback;
import com.telnelix.obd.utils.ListUtils;

import java.util.Map;

class ClearMessageCallback implements JsResultCallback {

    final ViolateMessageList list;

    ClearMessageCallback(ViolateMessageList list) {
        this.list = list;
    }

    @Override
    public void onSuccess(Map<String, String> data) {
        list.messages.clear();
        list.adapter.notifyDataSetChanged();
        // Only the first type whose id equals messageTypeId is reset, and the loop is skipped when
        // messageTypes is empty.
        if(!ListUtils.isEmpty(list.messageTypes)) {
            for(MsgCenterBean bean : list.messageTypes) {
                if(list.messageTypeId.equals(bean.getId())) {
                    bean.setTotal("0");
                    break;
                }
            }
        }
    }

    @Override
    public void onError(Map<String, String> data) {
    }
}
