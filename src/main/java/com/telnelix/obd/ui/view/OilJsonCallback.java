/*
 * Passes a successful oil-station reply to HomeView.handlerJson with an OilJsonListener, which
 * stores the result. A failed request is only logged.
 */
package com.telnelix.obd.ui.view;

import com.android.http.NavigationCallback;
import com.common.log.util.Logger;

class OilJsonCallback extends NavigationCallback {
    final HomeView homeView;

    OilJsonCallback(HomeView homeView) {
        this.homeView = homeView;
    }

    @Override
    public void onSuccess(String body) {
        homeView.handlerJson(body, new OilJsonListener(this));
    }

    @Override
    public void onFailure(Throwable t, String msg) {
        Logger.error(msg, new Exception(t));
    }
}
