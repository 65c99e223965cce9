/*
 * Network callback for the park list. Both outcomes dismiss the loading dialog. On success it
 * hands the JSON to handlerJson with no result callback; on failure it logs the error with the
 * Throwable wrapped and shows a network toast.
 */
package com.telnelix.obd.ui;

import com.android.http.NavigationCallback;
import com.common.log.util.Logger;
import com.telnelix.obd.utils.DialogUtils;

class ParkListRequestCallback extends NavigationCallback {

    final ParkList parkList;

    ParkListRequestCallback(final ParkList parkList) {
        this.parkList = parkList;
    }

    @Override
    public void onSuccess(String json) {
        DialogUtils.dismissLoading(parkList.getMActivity());
        parkList.handlerJson(json, null);
    }

    @Override
    public void onFailure(Throwable t, String strMsg) {
        DialogUtils.dismissLoading(parkList.getMActivity());
        Logger.logError(strMsg, new Exception(t));
        DialogUtils.showToast(parkList.getMActivity(), "当前网络不给力");
    }
}
