/*
 * Handles the station-list request. On success it closes the loading dialog and hands the body to
 * handlerJson with stationListener. On failure it closes the dialog, logs the cause and shows a
 * network toast.
 */
package com.telnelix.obd.ui;

import com.android.http.NavigationCallback;
import com.common.log.util.Logger;
import com.telnelix.obd.utils.DialogUtils;

class OilStationListResponseHandler extends NavigationCallback {
    OilStationListResponseHandler(OilStationList list) {
        this.list = list;
    }

    final OilStationList list;

    @Override
    public void onSuccess(String content) {
        DialogUtils.dismissLoading(list.getMActivity());
        Logger.log(content);
        list.handlerJson(content, list.stationListener);
    }

    @Override
    public void onFailure(Throwable cause, String content) {
        DialogUtils.dismissLoading(list.getMActivity());
        Logger.log(content, new Exception(cause));
        DialogUtils.showToast(list.getMActivity(), "当前网络不给力");
    }
}
