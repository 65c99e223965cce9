/*
 * Handles the HTTP reply for the maintenance screen (CarMaintain). The loading dialog is dismissed
 * on either outcome. A success body is logged and parsed by handlerJson without a listener, and a
 * failure is logged and reported with the bad_network string.
 */
package com.telnelix.obd.ui;

import com.android.http.NavigationCallback;
import com.common.log.util.Logger;
import com.telnelix.obd.android.R;
import com.telnelix.obd.utils.DialogUtils;

class CarMaintainHttpCallback extends NavigationCallback {
    final CarMaintain maintain;

    CarMaintainHttpCallback(CarMaintain carMaintain) {
        this.maintain = carMaintain;
    }

    @Override
    public void onSuccess(String t) {
        DialogUtils.dismissLoading(this.maintain.getMActivity());
        Logger.log(t);
        this.maintain.handlerJson(t, null);
    }

    @Override
    public void onFailure(Throwable t, String errorNo) {
        DialogUtils.dismissLoading(this.maintain.getMActivity());
        Logger.logError(errorNo, new Exception(t));
        // The message is read from the activity's string resources, so getMActivity() has to
        // return a live activity when the reply arrives.
        DialogUtils.showToast(this.maintain.getMActivity(), this.maintain.getMActivity().getString(R.string.bad_network));
    }
}
