package com.telnelix.obd.ui;

import com.common.log.util.Logger;
import com.telnelix.obd.bean.FaultInfo;
import com.telnelix.obd.ui.widget.refresh.SwipListView;

import java.util.HashMap;
import java.util.Map;

/**
 * Swipe-to-delete on the fault list: deletes the fault on the server and locally, marking it read
 * first if it was unread.
 */
class FaultDismissCallback implements SwipListView.OnDismissCallback {
    final FaultList owner;

    FaultDismissCallback(FaultList owner) {
        this.owner = owner;
    }

    @Override
    public void onDismiss(int position) {
        // 列表第一行是刷新提示条，position 1 对应 faults[0]
        int index = position - 1;
        if (index >= owner.faults.size()) {
            Logger.log("亲，你的手速太快了，删除失败。");
            return;
        }
        FaultInfo.FaultAttr fault = owner.faults.get(index);
        owner.getMActivity().postRequest("/tbox/deleteMessage?id=" + fault.getId(), null);
        if ("0".equals(fault.getReaded())) {
            fault.setReaded("1");
            Map<String, String> params = new HashMap<String, String>();
            params.put("id", fault.getId());
            owner.getMActivity().postRequestWithParams("/tbox/readMessage", null, params);
        }
        owner.faults.remove(index);
        owner.faultAdapter.notifyDataSetChanged();
    }
}
