/*
 * Network callback for the ParkListCar send request. Either outcome closes the custom tip and
 * swaps the search layout for the result layout. On success it logs the JSON and passes it to
 * handlerJson with resultCallback. On failure it logs the error, shows the failure state when
 * checkIsExist() is true, and shows a network toast.
 */
package com.telnelix.obd.ui;

import android.view.View;

import com.android.http.NavigationCallback;
import com.common.log.util.Logger;
import com.telnelix.obd.utils.DialogUtils;

class ParkListCarRequestCallback extends NavigationCallback {

    final ParkListCar car;

    ParkListCarRequestCallback(final ParkListCar car) {
        this.car = car;
    }

    @Override
    public void onSuccess(String json) {
        DialogUtils.dismissCustomTip(car.getMActivity());
        car.poiSearchLayout.setVisibility(View.GONE);
        car.sendResultLayout.setVisibility(View.VISIBLE);
        Logger.logInfo(json);
        car.handlerJson(json, car.resultCallback);
    }

    @Override
    public void onFailure(Throwable t, String strMsg) {
        DialogUtils.dismissCustomTip(car.getMActivity());
        Logger.logError(strMsg, new Exception(t));
        car.poiSearchLayout.setVisibility(View.GONE);
        car.sendResultLayout.setVisibility(View.VISIBLE);
        // The failure state shows only when checkIsExist() is true, the same check
        // ParkListCarPayCallback makes on its error path.
        if (car.checkIsExist()) {
            car.showSendFailure();
        }
        DialogUtils.showToast(car.getMActivity(), "当前网络不给力");
    }
}
