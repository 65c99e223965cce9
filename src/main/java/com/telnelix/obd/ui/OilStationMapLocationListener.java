/*
 * On a non-null location fix, it posts the map's stored latitude and longitude to /tbox/stations
 * with the map's callback. It then deactivates location, so later fixes are not delivered until
 * location is activated again.
 */
package com.telnelix.obd.ui;

import com.amap.api.location.AMapLocation;
import com.telnelix.obd.customView.SimpleMapView;

import java.util.HashMap;
import java.util.Map;

class OilStationMapLocationListener implements SimpleMapView.LocationCallback {
    OilStationMapLocationListener(OilStationMap map) {
        this.map = map;
    }

    final OilStationMap map;

    @Override
    public void onLocation(AMapLocation loc) {
        if (null != loc) {
            Map<String, String> params = new HashMap<String, String>();
            params.put("latitude", String.valueOf(map.latitude));
            params.put("longitude", String.valueOf(map.longitude));
            map.getMActivity().postRequestWithParams("/tbox/stations", map.callback,
                    params);
            map.mapView.deactivate();
        }
    }
}
