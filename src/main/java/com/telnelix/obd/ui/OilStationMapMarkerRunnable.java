/*
 * Runnable that shows the captured marker's info window when run, so the call can be posted and
 * run later.
 */
package com.telnelix.obd.ui;

import com.amap.api.maps2d.model.Marker;

class OilStationMapMarkerRunnable implements Runnable {
    OilStationMapMarkerRunnable(OilStationMap map, Marker marker) {
        this.map = map;
        this.marker = marker;
    }

    final OilStationMap map;
    private final Marker marker;

    @Override
    public void run() {
        marker.showInfoWindow();
    }
}
