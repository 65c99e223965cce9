/*
 * Passes a successful parking reply to HomeView.handlerJson with a ParkJsonListener, which stores
 * the result. A failed request is only logged.
 */
package com.telnelix.obd.ui.view;

import com.android.http.NavigationCallback;
import com.common.log.util.Logger;

class ParkJsonCallback extends NavigationCallback {
    final HomeView homeView;

    ParkJsonCallback(HomeView homeView) {
        this.homeView = homeView;
    }

    @Override
    public void onSuccess(String body) {
        homeView.handlerJson(body, new ParkJsonListener(this));
    }

    @Override
    public void onFailure(Throwable t, String msg) {
        Logger.error(msg, new Exception(t));
    }
}
