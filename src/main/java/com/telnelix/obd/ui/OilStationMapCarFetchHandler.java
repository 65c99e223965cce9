/*
 * Handles the station fetch for the map screen. Success logs the body and passes it to handlerJson
 * with mapCallback. Failure logs the cause and shows a network toast; there is no dialog to close.
 */
package com.telnelix.obd.ui;

import com.android.http.NavigationCallback;
import com.common.log.util.Logger;
import com.telnelix.obd.utils.DialogUtils;

class OilStationMapCarFetchHandler extends NavigationCallback {
    OilStationMapCarFetchHandler(OilStationMapCar car) {
        this.car = car;
    }

    final OilStationMapCar car;

    @Override
    public void onSuccess(String content) {
        Logger.log(content);
        car.handlerJson(content, car.mapCallback);
    }

    @Override
    public void onFailure(Throwable cause, String content) {
        Logger.log(content, new Exception(cause));
        DialogUtils.showToast(car.getMActivity(), "当前网络不给力");
    }
}
