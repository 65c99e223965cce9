/*
 * Delivers an HTTP reply to the maintenance-record screen. The loading dialog is closed before
 * anything else. A successful body is logged and then parsed by handlerJson with no listener, and
 * a failure is logged with its error code and shown as the bad_network toast.
 */
package com.telnelix.obd.ui;

import com.android.http.NavigationCallback;
import com.common.log.util.Logger;
import com.telnelix.obd.android.R;
import com.telnelix.obd.utils.DialogUtils;

class CarMaintainRecordHttpCallback extends NavigationCallback {
    final CarMaintainRecord record;

    CarMaintainRecordHttpCallback(CarMaintainRecord carMaintainRecord) {
        this.record = carMaintainRecord;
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
        DialogUtils.showToast(this.record.getMActivity(), this.record.getMActivity().getString(R.string.bad_network));
    }
}
