package com.telnelix.obd.ui.view;

import com.common.debug.log.Logger;

class ParkJsonCallback extends com.android.a.l {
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
