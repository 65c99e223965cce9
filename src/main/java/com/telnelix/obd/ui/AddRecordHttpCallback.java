/*
 * Routes an HTTP reply back to the add-record screen: the loading dialog is closed first on both
 * outcomes, then a success body is logged and parsed by handlerJson with no listener.
 */
package com.telnelix.obd.ui;

import com.android.http.NavigationCallback;
import com.common.log.util.Logger;
import com.telnelix.obd.utils.DialogUtils;

class AddRecordHttpCallback extends NavigationCallback {
    final CarMaintainAddRecord record;

    AddRecordHttpCallback(CarMaintainAddRecord carMaintainAddRecord) {
        this.record = carMaintainAddRecord;
    }

    @Override
    public void onSuccess(String t) {
        DialogUtils.dismissLoading(this.record.getMActivity());
        Logger.log(t);
        this.record.handlerJson(t, null);
    }

    @Override
    public void onFailure(Throwable t, String errorNo) {
        DialogUtils.dismissLoading(this.record.getMActivity());
        Logger.logError(errorNo, new Exception(t));
        // A failure only logs and toasts, and leaves the form as it was.
        DialogUtils.showToast(this.record.getMActivity(), "当前网络不给力");
    }
}
