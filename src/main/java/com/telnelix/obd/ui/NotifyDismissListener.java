/*
 * Handles a swipe-to-dismiss on the notification list. It asks the server to delete the matching
 * message and reports it as read if needed, then removes it locally and refreshes the adapter.
 */
package com.telnelix.obd.ui;

import com.common.log.util.Logger;
import com.telnelix.obd.bean.NotifyInfoBean;
import com.telnelix.obd.ui.widget.refresh.SwipListView;

import java.util.HashMap;
import java.util.Map;

class NotifyDismissListener implements SwipListView.OnDismissCallback {
    NotifyDismissListener(NotifyInformation notify) {
        this.information = notify;
    }

    final NotifyInformation information;

    @Override
    public void onDismiss(int position) {
        // List positions run one ahead of message indices, so position 1 removes messages[0].
        int index = position - 1;
        // A position past the end of the list is only logged, and nothing is deleted.
        if (index >= information.messages.size()) {
            Logger.log("亲，你的手速太快了，删除失败。");
        } else {
            final NotifyInfoBean bean = information.messages.get(index);
            information.getMActivity().postRequest("/tbox/deleteMessage?id=" + bean.getId(), null);
            Logger.log("删除单条信息");
            // An unread message is also reported as read before it is removed
            if ("0".equals(bean.getReaded())) {
                bean.setReaded("1");
                Map<String, String> params = new HashMap<String, String>();
                params.put("id", bean.getId());
                information.getMActivity().postRequestWithParams("/tbox/readMessage",
                        null, params);
            }
            // The local removal does not wait for either request to finish.
            information.messages.remove(index);
            information.adapter.notifyDataSetChanged();
        }

    }
}
