/*
 * Handles the map's station request. Success parses the body through handlerJson with a new
 * OilStationMapCallback bound to this handler; failure only logs the cause.
 */
package com.telnelix.obd.ui;

import com.android.http.NavigationCallback;
import com.common.log.util.Logger;

class OilStationMapResponseHandler extends NavigationCallback {

    OilStationMapResponseHandler(OilStationMap map) {
        this.map = map;
    }

    final OilStationMap map;

    @Override
    public void onSuccess(String content) {
        map.handlerJson(content, new OilStationMapCallback(this));
    }

    @Override
    public void onFailure(Throwable cause, String content) {
        Logger.log(content, new Exception(cause));
    }
}
