/*
 * Runnable that opens the info window of the marker given at construction, so the call can be
 * posted to run later.
 */
package com.telnelix.obd.ui;

import com.amap.api.maps2d.model.Marker;

class ParkMapMarkerRunnable implements Runnable {

    final ParkMap parkMap;

    private final Marker marker;

    ParkMapMarkerRunnable(final ParkMap parkMap, final Marker marker) {
        this.parkMap = parkMap;
        this.marker = marker;
    }

    @Override
    public void run() {
        marker.showInfoWindow();
    }
}
