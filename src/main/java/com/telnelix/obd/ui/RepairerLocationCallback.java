/*
 * On each location fix, sends the device's coordinates to /tbox/repairerList and routes the answer
 * to reserve.repairerCallback.
 */
package com.telnelix.obd.ui;

import com.amap.api.location.AMapLocation;
import com.telnelix.obd.utils.AsyncLoader;

import java.util.HashMap;
import java.util.Map;

class RepairerLocationCallback extends AsyncLoader.LocationListener2 {

    final AddCarMaintainReserve reserve;

    RepairerLocationCallback(AddCarMaintainReserve reserve) {
        this.reserve = reserve;
    }

    @Override
    public void onLocationChanged(AMapLocation loc) {
        Double latitude = loc.getLatitude();
        Double longitude = loc.getLongitude();
        // Latitude is kept in selectedDate and longitude in selectedTime as decimal strings; the
        // request reads them back from those fields, so these two assignments must come first.
        reserve.selectedDate = String.valueOf(latitude);
        reserve.selectedTime = String.valueOf(longitude);
        Map<String, String> params = new HashMap<String, String>();
        params.put("longitude", reserve.selectedTime);
        params.put("latitude", reserve.selectedDate);
        reserve.getMActivity().postRequestWithParams("/tbox/repairerList",
                reserve.repairerCallback, params);
    }

}
