/*
 * Stores a received location fix in HomeView's latitude and longitude, which initData and the map
 * tiles compare against 0.
 */
package com.telnelix.obd.ui.view;

import com.amap.api.location.AMapLocation;
import com.telnelix.obd.utils.AsyncLoader;

class LocationCallback extends AsyncLoader.LocationListener2 {
    final HomeView homeView;

    LocationCallback(HomeView homeView) {
        this.homeView = homeView;
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        homeView.latitude = aMapLocation.getLatitude();
        homeView.longitude = aMapLocation.getLongitude();
    }
}
