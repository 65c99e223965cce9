package com.telnelix.obd.ui;

import com.android.http.NavigationCallback;
import com.common.log.util.Logger;
import com.telnelix.obd.utils.DialogUtils;

/**
 * Result handler for the maintenance and repair record list; the records go to tabListener.
 */
class RepairListCallback extends NavigationCallback {
    final CarMaintenaceRepairInfo info;

    RepairListCallback(CarMaintenaceRepairInfo carMaintenaceRepairInfo) {
        this.info = carMaintenaceRepairInfo;
    }

    @Override
    public void onSuccess(String t) {
        DialogUtils.dismissLoading(this.info.getMActivity());
        Logger.log(t);
        this.info.handlerJson(t, this.info.tabListener);
    }

    @Override
    public void onFailure(Throwable t, String errorNo) {
        DialogUtils.dismissLoading(this.info.getMActivity());
        Logger.logError(errorNo, new Exception(t));
        DialogUtils.showToast(this.info.getMActivity(), "当前网络不给力");
    }
}
