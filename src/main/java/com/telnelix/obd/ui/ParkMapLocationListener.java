/*
 * Location callback for ParkMap. On a non-null fix it posts the parking area request using the
 * map's parkLat and parkLon, then calls deactivate on the map view. A null location does nothing.
 */
package com.telnelix.obd.ui;

import com.amap.api.location.AMapLocation;
import com.telnelix.obd.customView.SimpleMapView;

import java.util.HashMap;
import java.util.Map;

class ParkMapLocationListener implements SimpleMapView.LocationCallback {

    final ParkMap parkMap;

    ParkMapLocationListener(final ParkMap parkMap) {
        this.parkMap = parkMap;
    }

    @Override
    public void onLocation(AMapLocation location) {
        if (location != null) {
            Map<String, String> params = new HashMap<String, String>();
            params.put("latitude", String.valueOf(parkMap.parkLat));
            params.put("longitude", String.valueOf(parkMap.parkLon));
            parkMap.getMActivity().postRequestWithParams("/tbox/parkingArea", parkMap.requestCallback, params);
            parkMap.mapView.deactivate();
        }
    }

}
