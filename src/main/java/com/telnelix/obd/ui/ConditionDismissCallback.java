package com.telnelix.obd.ui;

import com.common.log.util.Logger;
import com.telnelix.obd.bean.CarMessageQueryBean;
import com.telnelix.obd.bean.MsgCenterBean;
import com.telnelix.obd.ui.widget.refresh.SwipListView;
import com.telnelix.obd.utils.ListUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Swipe-to-delete on the car-condition list: deletes the message on the server and locally; an
 * unread one is marked read first and lowers the type's unread total.
 */
class ConditionDismissCallback implements SwipListView.OnDismissCallback {
    final CarConditionList owner;

    ConditionDismissCallback(CarConditionList owner) {
        this.owner = owner;
    }

    @Override
    public void onDismiss(int position) {
        // 列表第一行是刷新提示条，position 1 对应 messages[0]
        int index = position - 1;
        if (index >= owner.messages.size()) {
            Logger.debug("亲，你的手速太快了，删除失败。");
            return;
        }
        CarMessageQueryBean bean = owner.messages.get(index);
        owner.getMActivity().postRequest("/tbox/deleteMessage?id=" + bean.getId(), null);
        if ("0".equals(bean.getReaded())) {
            bean.setReaded("1");
            Map<String, String> params = new HashMap<String, String>();
            params.put("id", bean.getId());
            owner.getMActivity().postRequestWithParams("/tbox/readMessage", null, params);
            if (!ListUtils.isEmpty(owner.messageTypes)) {
                for (MsgCenterBean b : owner.messageTypes) {
                    if (owner.messageTypeId.equals(b.getId())) {
                        b.setTotal(Integer.toString(ListUtils.parseInt(b.getTotal()) - 1));
                        break;
                    }
                }
            }
        }
        owner.messages.remove(index);
        owner.adapter.notifyDataSetChanged();
    }
}
