/*
 * Handles a non-null location fix. It recomputes station distances and, on the first fix with
 * known locations, fits the camera to boundsBuilder with 14-pixel padding. It then stops location
 * updates.
 */
package com.telnelix.obd.ui;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.telnelix.obd.customView.SimpleMapView;

class OilStationMapCarLocationListener implements SimpleMapView.LocationCallback {
    OilStationMapCarLocationListener(OilStationMapCar car) {
        this.car = car;
    }

    final OilStationMapCar car;

    @Override
    public void onLocation(AMapLocation loc) {
        if (null != loc) {
            car.refreshDistances(car.stations, loc);
            if (car.firstFix && car.locations.size() > 0) {
                car.firstFix = false;
                car.aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(car.boundsBuilder.build(), 14));
            }
            // Each non-null fix deactivates location, while a null one leaves it running.
            car.mapView.deactivate();
        }
    }
}
