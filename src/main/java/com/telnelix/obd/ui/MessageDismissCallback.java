package com.telnelix.obd.ui;

import com.common.log.util.Logger;
import com.telnelix.obd.bean.CarMessageQueryBean;
import com.telnelix.obd.bean.MsgCenterBean;
import com.telnelix.obd.ui.widget.refresh.SwipListView;
import com.telnelix.obd.utils.ListUtils;

import java.util.HashMap;
import java.util.Map;

class MessageDismissCallback implements SwipListView.OnDismissCallback {

    final ViolateMessageList list;

    MessageDismissCallback(ViolateMessageList list) {
        this.list = list;
    }

    /**
     * A swipe-dismiss deletes the message on the server and locally. If it was unread, the type's
     * unread total is also decremented.
     */
    @Override
    public void onDismiss(int position) {
        // The dismiss position is one above the index in messages, e.g. position 1 maps to
        // messages[0].
        position--;

        // An index past the end is only logged, and nothing is deleted.
        if (position >= list.messages.size()) {
            Logger.debug("亲，你的手速太快了，删除失败。");
        } else {
            CarMessageQueryBean bean = (CarMessageQueryBean) list.messages.get(position);
            list.getMActivity().postRequest("/tbox/deleteMessage?id=" + bean.getId(), null);
            if("0".equals(bean.getReaded())) {
                bean.setReaded("1");
                Map<String,String> params = new HashMap<String,String>();
                params.put("id", bean.getId());
                list.getMActivity().postRequestWithParams("/tbox/readMessage", null, params);
                if(!ListUtils.isEmpty(list.messageTypes)) {
                    for(MsgCenterBean b : list.messageTypes) {
                        if(list.messageTypeId.equals(b.getId())) {
                            b.setTotal(Integer.toString(ListUtils.parseInt(b.getTotal())-1));
                            break;
                        }
                    }
                }
            }
            // Removal comes after the bean is used, so the read and delete requests still see its
            // id.
            list.messages.remove(position);
            list.adapter.notifyDataSetChanged();
        }
    }
}
