/*
 * Stores each location fix from the AMap location service on the add-record screen for the later
 * nearby-repairer request.
 */
package com.telnelix.obd.ui;

import com.amap.api.location.AMapLocation;
import com.telnelix.obd.utils.AsyncLoader;

class LocationCallbackImpl extends AsyncLoader.LocationListener2 {
    final CarMaintainAddRecord record;

    LocationCallbackImpl(CarMaintainAddRecord carMaintainAddRecord) {
        this.record = carMaintainAddRecord;
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        Double lat = Double.valueOf(location.getLatitude());
        Double lon = Double.valueOf(location.getLongitude());
        // Latitude goes into selectedPlatform and longitude into selectedDate;
        // ShowNearbyRepairerClick reads them back as the latitude and longitude parameters.
        this.record.selectedPlatform = String.valueOf(lat);
        this.record.selectedDate = String.valueOf(lon);
    }
}
