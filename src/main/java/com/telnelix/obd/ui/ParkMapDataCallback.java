/*
 * Parses the park list returned for the map and shows one park in the detail panel. It finds the
 * park whose name matches firstPark and keeps that index in highlightIndex. It then adds markers
 * for every park and fills the name, address, distance and price texts from the chosen park.
 * Finally it records that park's address and coordinates on parkMap. Errors are ignored.
 */
package com.telnelix.obd.ui;

import android.view.View;

import com.common.log.util.Logger;
import com.telnelix.obd.bean.ParkBean;
import com.telnelix.obd.ui.callback.JsResultCallback;
import com.telnelix.obd.utils.JsonUtils;

import java.util.ArrayList;
import java.util.Map;

class ParkMapDataCallback implements JsResultCallback {

    final ParkMapRequestCallback requestCallback;

    ParkMapDataCallback(final ParkMapRequestCallback requestCallback) {
        this.requestCallback = requestCallback;
    }

    @Override
    public void onSuccess(Map<String, String> result) {
        requestCallback.parkMap.parks = JsonUtils.parseList(result.get("data"), ArrayList.class, ParkBean.class);
        // The loop has no break, so when names repeat the last match wins. With no match, or a
        // null firstPark, highlightIndex keeps whatever value it had before.
        for (int i = 0; i < requestCallback.parkMap.parks.size(); i++) {
            if ((requestCallback.parkMap.firstPark != null) && (requestCallback.parkMap.parks.get(i).getName().equals(requestCallback.parkMap.firstPark.getName()))) {
                requestCallback.parkMap.highlightIndex = i;
            }
        }
        // An index carried over past the end of a shorter list falls back to 0, so index 5 with 3
        // parks becomes 0.
        if (requestCallback.parkMap.highlightIndex >= requestCallback.parkMap.parks.size()) {
            requestCallback.parkMap.highlightIndex = 0;
        }
        Logger.log("currentIndex=" + requestCallback.parkMap.highlightIndex);
        requestCallback.parkMap.addMarkers(requestCallback.parkMap.parks);
        // An empty list leaves the map without markers or park details.
        if (requestCallback.parkMap.parks.isEmpty()) {
            return;
        }
        // parks is non-empty here and highlightIndex was capped above, so this get is in range
        // whenever the index is not negative.
        ParkBean park = requestCallback.parkMap.parks.get(requestCallback.parkMap.highlightIndex);
        requestCallback.parkMap.parkNameText.setText(park.getName());
        requestCallback.parkMap.parkAddressText.setText(park.getAddress());
        requestCallback.parkMap.parkDistanceText.setText(park.getDistance());
        String price = park.getPrice();
        // The price is shown with a per-hour suffix only when it is non-null and non-empty;
        // otherwise the view is set to GONE and takes no space.
        if ((price != null) && (!"".equals(price))) {
            requestCallback.parkMap.parkPriceText.setVisibility(View.VISIBLE);
            requestCallback.parkMap.parkPriceText.setText(price + "元/小时");
        } else {
            requestCallback.parkMap.parkPriceText.setVisibility(View.GONE);
        }
        // These hold the shown park's address and coordinates on parkMap.
        requestCallback.parkMap.selectedAddress = park.getAddress();
        requestCallback.parkMap.selectedLon = park.getLongitude();
        requestCallback.parkMap.selectedLat = park.getLatitude();
    }

    @Override
    public void onError(Map<String, String> result) {
    }
}
