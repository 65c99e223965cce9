/*
 * Returns an HTTP reply to the maintenance-and-repair info screen. The loading dialog closes on
 * both paths. A success body is logged and handed to handlerJson with no listener, and a failure
 * is logged and shown as a network-error toast.
 */
package com.telnelix.obd.ui;

import com.android.http.NavigationCallback;
import com.common.log.util.Logger;
import com.telnelix.obd.utils.DialogUtils;

class RepairInfoHttpCallback extends NavigationCallback {
    final CarMaintenaceRepairInfo info;

    RepairInfoHttpCallback(CarMaintenaceRepairInfo carMaintenaceRepairInfo) {
        this.info = carMaintenaceRepairInfo;
    }

    @Override
    public void onSuccess(String t) {
        DialogUtils.dismissLoading(this.info.getMActivity());
        Logger.log(t);
        this.info.handlerJson(t, null);
    }

    @Override
    public void onFailure(Throwable t, String errorNo) {
        DialogUtils.dismissLoading(this.info.getMActivity());
        Logger.logError(errorNo, new Exception(t));
        DialogUtils.showToast(this.info.getMActivity(), "当前网络不给力");
    }
}
