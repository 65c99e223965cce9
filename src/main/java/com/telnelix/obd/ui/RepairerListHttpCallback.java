/*
 * Receives the nearby-repairer list response; unlike the other callbacks it neither closes a
 * loading dialog nor passes a null listener.
 */
package com.telnelix.obd.ui;

import com.android.http.NavigationCallback;
import com.common.log.util.Logger;
import com.telnelix.obd.utils.DialogUtils;

class RepairerListHttpCallback extends NavigationCallback {
    final CarMaintainAddRecord record;

    RepairerListHttpCallback(CarMaintainAddRecord carMaintainAddRecord) {
        this.record = carMaintainAddRecord;
    }

    @Override
    public void onSuccess(String t) {
        Logger.log(t);
        // fourSItemListener is passed so that handlerJson can pass the parsed result on to it.
        this.record.handlerJson(t, this.record.fourSItemListener);
    }

    @Override
    public void onFailure(Throwable t, String errorNo) {
        Logger.logError(errorNo, new Exception(t));
        DialogUtils.showToast(this.record.getMActivity(), "当前网络不给力");
    }
}
