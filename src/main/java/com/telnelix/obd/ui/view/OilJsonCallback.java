package com.telnelix.obd.ui.view;

import com.common.log.util.Logger;

import com.android.http.NavigationCallback;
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
