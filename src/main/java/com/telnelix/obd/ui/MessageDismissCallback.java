/*
 * Removes a message row when it is swiped away. On dismiss it asks the server to delete the
 * message, marks the message read first if it was unread and lowers its type's counter, then drops
 * it from the local list and redraws. Both ViolateMessageList and CarConditionList feed the
 * private constructor with their own fields.
 */
package com.telnelix.obd.ui;

import android.widget.BaseAdapter;

import com.common.log.util.Logger;
import com.telnelix.obd.bean.CarMessageQueryBean;
import com.telnelix.obd.bean.MsgCenterBean;
import com.telnelix.obd.ui.widget.refresh.SwipListView;
import com.telnelix.obd.utils.ListUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

class MessageDismissCallback implements SwipListView.OnDismissCallback {

    /**
     * Base-fragment view of the owning list, used only to reach the activity for requests.
     */
    final BaseFragment list;
    // The list's data, taken when the callback is set (in setListener, after initView and
    // initData): the violation list and the car-condition list hold the same fields.
    private final List<CarMessageQueryBean> messages;
    private final List<MsgCenterBean> messageTypes;
    private final String messageTypeId;
    private final BaseAdapter adapter;

    MessageDismissCallback(ViolateMessageList list) {
        this(list, list.messages, list.messageTypes, list.messageTypeId, list.adapter);
    }

    MessageDismissCallback(CarConditionList list) {
        this(list, list.messages, list.messageTypes, list.messageTypeId, list.adapter);
    }

    private MessageDismissCallback(BaseFragment list, List<CarMessageQueryBean> messages,
            List<MsgCenterBean> messageTypes, String messageTypeId, BaseAdapter adapter) {
        this.list = list;
        this.messages = messages;
        this.messageTypes = messageTypes;
        this.messageTypeId = messageTypeId;
        this.adapter = adapter;
    }

    @Override
    public void onDismiss(int position) {
        // The dismissed position is one ahead of the data index: position 1 removes
        // messages.get(0).
        position--;

        // A position past the end of messages is only logged; nothing is deleted or redrawn.
        if (position >= messages.size()) {
            Logger.debug("亲，你的手速太快了，删除失败。");
        } else {
            CarMessageQueryBean bean = (CarMessageQueryBean) messages.get(position);
            // The delete request passes no callback, so the row is removed locally whatever the
            // server answers.
            list.getMActivity().postRequest("/tbox/deleteMessage?id=" + bean.getId(), null);
            if("0".equals(bean.getReaded())) {
                bean.setReaded("1");
                Map<String,String> params = new HashMap<String,String>();
                params.put("id", bean.getId());
                list.getMActivity().postRequestWithParams("/tbox/readMessage", null, params);
                if(!ListUtils.isEmpty(messageTypes)) {
                    for(MsgCenterBean b : messageTypes) {
                        if(messageTypeId.equals(b.getId())) {
                            // The counter drops by one as text, e.g. total "5" becomes "4"; only
                            // the first type matching messageTypeId changes.
                            b.setTotal(Integer.toString(ListUtils.parseInt(b.getTotal())-1));
                            break;
                        }
                    }
                }
            }
            messages.remove(position);
            adapter.notifyDataSetChanged();
        }
    }
}
