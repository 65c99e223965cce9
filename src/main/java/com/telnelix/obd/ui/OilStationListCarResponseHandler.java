/*
 * Handles the reply to sending a station. Both outcomes close the custom tip, hide the search
 * layout and show the result layout. Success logs the body and passes it to handlerJson with
 * stationListener. Failure logs the cause, may show the failure view, and toasts.
 */
package com.telnelix.obd.ui;

import android.view.View;

import com.android.http.NavigationCallback;
import com.common.log.util.Logger;
import com.telnelix.obd.utils.DialogUtils;

class OilStationListCarResponseHandler extends NavigationCallback {
    OilStationListCarResponseHandler(OilStationListCar car) {
        this.car = car;
    }

    final OilStationListCar car;

    @Override
    public void onSuccess(String content) {
        DialogUtils.dismissCustomTip(car.getMActivity());
        car.poiSearchLayout.setVisibility(View.GONE);
        car.sendResultLayout.setVisibility(View.VISIBLE);
        Logger.log(content);
        car.handlerJson(content, car.stationListener);
    }

    @Override
    public void onFailure(Throwable cause, String content) {
        DialogUtils.dismissCustomTip(car.getMActivity());
        Logger.log(content, new Exception(cause));
        car.poiSearchLayout.setVisibility(View.GONE);
        car.sendResultLayout.setVisibility(View.VISIBLE);
        // The failure view is drawn only when checkIsExist reports true, but the toast is shown
        // either way.
        if (car.checkIsExist()) {
            car.showSendFailure();
        }
        DialogUtils.showToast(car.getMActivity(), "当前网络不给力");
    }
}
