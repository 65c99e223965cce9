package com.telnelix.obd.ui;

import com.telnelix.obd.bean.MaintainRepairRecordBean;
import com.telnelix.obd.ui.callback.JsResultCallback;
import com.telnelix.obd.utils.DialogUtils;
import com.telnelix.obd.utils.JsonUtils;

import java.util.LinkedList;
import java.util.Map;

/**
 * Fills the record tab with the returned records.
 */
class TabSwitchCallback implements JsResultCallback {
    final CarMaintenaceRepairInfo info;

    TabSwitchCallback(CarMaintenaceRepairInfo carMaintenaceRepairInfo) {
        this.info = carMaintenaceRepairInfo;
    }

    @Override
    public void onSuccess(Map<String, String> result) {
        LinkedList<MaintainRepairRecordBean> records = JsonUtils.parseList(result.get("data"), LinkedList.class, MaintainRepairRecordBean.class);
        this.info.repairRecords.clear();
        if (records != null) {
            this.info.repairRecords.addAll(records);
        }
        this.info.repairAdapter.notifyDataSetChanged();
    }

    @Override
    public void onError(Map<String, String> result) {
        DialogUtils.showToast(this.info.getMActivity(), result.get("message"));
    }
}
