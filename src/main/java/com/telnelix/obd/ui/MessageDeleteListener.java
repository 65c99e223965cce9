package com.telnelix.obd.ui;

import com.telnelix.obd.bean.CarMessageQueryBean;
import com.telnelix.obd.bean.MsgCenterBean;
import com.telnelix.obd.ui.widget.refresh.SwipListView;
import com.telnelix.obd.utils.ListUtils;
import com.common.log.util.Logger;

import java.util.HashMap;
import java.util.Map;

class MessageDeleteListener implements SwipListView.OnDismissCallback {
    final MaintenanceMessageList owner;

    MessageDeleteListener(MaintenanceMessageList owner) {
        this.owner = owner;
    }

    @Override
    public void onDismiss(int position) {
        // The position is shifted down by one, so swipe position 1 maps to messages[0]. Index 0
        // and up index the list.
        final int index = position - 1;
        // If the list has already shrunk (for example, after rapid repeated swipes), the index
        // falls out of range. The method logs and stops without posting anything.
        if (index >= owner.messages.size()) {
            Logger.info("亲，你的手速太快了，删除失败。");
            return;
        }

        CarMessageQueryBean bean = (CarMessageQueryBean) owner.messages.get(index);
        // The delete request is fired without a callback, so its outcome is not checked before the
        // item is removed locally.
        owner.getMActivity().postRequest("/tbox/deleteMessage?id=" + bean.getId(), null);

        //标记已读
        if ("0".equals(bean.getReaded())) {
            bean.setReaded("1");
            Map<String, String> params = new HashMap<>();
            params.put("id", bean.getId());
            owner.getMActivity().postRequestWithParams("/tbox/readMessage", null, params);

            //如果有未阅读数字标签
            if (!ListUtils.isEmpty(owner.messageTypes)) {
                for (MsgCenterBean b : owner.messageTypes) {
                    if (owner.messageTypeId.equals(b.getId())) {
                        // The unread count is stored as a string. For example, "3" becomes "2".
                        // Only the first type whose id matches messageTypeId is changed.
                        b.setTotal(Integer.toString(ListUtils.parseInt(b.getTotal()) - 1));
                        break;
                    }
                }
            }
        }


        // Removal happens after the bean has been read and updated, since the index becomes
        // invalid once the item is gone.
        owner.messages.remove(index);
        owner.adapter.notifyDataSetChanged();
    }
}
