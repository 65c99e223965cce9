package com.telnelix.obd.ui;

import com.telnelix.obd.bean.MsgCenterBean;
import com.telnelix.obd.ui.callback.JsResultCallback;
import com.telnelix.obd.utils.ListUtils;

import java.util.Map;

/**
 * Runs after all car-condition messages are deleted: empties the list and zeroes the type's unread
 * total.
 */
class MessageSwipeCallback implements JsResultCallback {
    final CarConditionList owner;

    MessageSwipeCallback(CarConditionList owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(Map<String, String> data) {
        owner.messages.clear();
        owner.adapter.notifyDataSetChanged();
        if (!ListUtils.isEmpty(owner.messageTypes)) {
            for (MsgCenterBean bean : owner.messageTypes) {
                if (owner.messageTypeId.equals(bean.getId())) {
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
