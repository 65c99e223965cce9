/*
 * Network callback for the ParkMap parking request. On success it hands the JSON to handlerJson
 * with a new ParkMapDataCallback that points back here; on failure it only logs.
 */
package com.telnelix.obd.ui;

import com.android.http.NavigationCallback;
import com.common.log.util.Logger;

class ParkMapRequestCallback extends NavigationCallback {

    final ParkMap parkMap;

    ParkMapRequestCallback(final ParkMap parkMap) {
        this.parkMap = parkMap;
    }

    @Override
    public void onSuccess(String json) {
        parkMap.handlerJson(json, new ParkMapDataCallback(ParkMapRequestCallback.this));
    }

    @Override
    public void onFailure(Throwable t, String strMsg) {
        Logger.logError(strMsg, new Exception(t));
    }
}
