/*
 * Handles the load request of the map screen. Both outcomes close the custom tip, hide
 * loadingLayout and show resultLayout. Success hands the body to handlerJson with jsonCallback.
 * Failure logs the cause, shows the error view when checkIsExist is true, and always toasts.
 */
package com.telnelix.obd.ui;

import android.view.View;

import com.android.http.NavigationCallback;
import com.common.log.util.Logger;
import com.telnelix.obd.utils.DialogUtils;

class OilStationMapCarLoadHandler extends NavigationCallback {
    OilStationMapCarLoadHandler(OilStationMapCar car) {
        this.car = car;
    }

    final OilStationMapCar car;

    @Override
    public void onSuccess(String content) {
        DialogUtils.dismissCustomTip(car.getMActivity());
        // The layouts are switched before parsing, so the result area is visible whatever
        // handlerJson does.
        car.loadingLayout.setVisibility(View.GONE);
        car.resultLayout.setVisibility(View.VISIBLE);
        Logger.log(content);
        car.handlerJson(content, car.jsonCallback);
    }

    @Override
    public void onFailure(Throwable cause, String content) {
        DialogUtils.dismissCustomTip(car.getMActivity());
        Logger.log(content, new Exception(cause));
        car.loadingLayout.setVisibility(View.GONE);
        car.resultLayout.setVisibility(View.VISIBLE);
        if (car.checkIsExist()) {
            car.showError();
        }
        DialogUtils.showToast(car.getMActivity(), "当前网络不给力");
    }
}
