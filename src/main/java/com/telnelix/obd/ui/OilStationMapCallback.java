/*
 * Applies a parsed station list to the OilStationMap reached through the response handler. It
 * replaces stations, finds the previously selected station by name and adds markers. It then fills
 * the info panel with that station's name, address, distance and price rows, and stores its
 * address and coordinates as the marker target. onError does nothing.
 */
package com.telnelix.obd.ui;

import com.telnelix.obd.bean.OilStationBean;
import com.telnelix.obd.bean.OilStationPriceBean;
import com.telnelix.obd.ui.callback.JsResultCallback;
import com.telnelix.obd.utils.JsonUtils;

import java.util.ArrayList;
import java.util.Map;

class OilStationMapCallback implements JsResultCallback {
    OilStationMapCallback(OilStationMapResponseHandler handler) {
        this.handler = handler;
    }

    final OilStationMapResponseHandler handler;

    @Override
    public void onSuccess(Map<String, String> json) {
        handler.map.stations = JsonUtils.parseList(json.get("data"),
                ArrayList.class, OilStationBean.class);
        // Matching is by name. If several stations share a name, the last match wins; with no
        // selectedStation, the old index is kept.
        for (int i = 0; i < handler.map.stations.size(); i++) {
            if (null != handler.map.selectedStation && handler.map.stations.get(i).getName()
                    .equals(handler.map.selectedStation.getName())) {
                handler.map.selectedIndex = i;
            }
        }
        if (handler.map.selectedIndex >= handler.map.stations.size()) {
            handler.map.selectedIndex = 0;
        }
        // Markers are added before the empty check, so an empty list still reaches addMarkers.
        handler.map.addMarkers(handler.map.stations);
        if (handler.map.stations.isEmpty()) {
            return;
        }
        // selectedIndex lies inside the new list here. A stale index beyond its end falls back
        // to the first station.
        OilStationBean item = handler.map.stations.get(handler.map.selectedIndex);
        handler.map.stationNameText.setText(item.getName());
        handler.map.stationAddrText.setText(item.getAddress());
        // The distance value is wrapped in fixed text with a metre suffix.
        handler.map.stationDistText
                .setText("大约距离" + item.getDistance()
                        + "米");
        // Prices come as a nested JSON string inside the station and are parsed on their own.
        handler.map.prices = JsonUtils.parseList(item.getPrices(),
                ArrayList.class, OilStationPriceBean.class);
        // The old price views are cleared even when the station has no prices.
        handler.map.priceContainer.removeAllViews();
        if (null != handler.map.prices && handler.map.prices.size() > 0) {
            for (OilStationPriceBean bean : handler.map.prices) {
                handler.map.addPriceView(handler.map.priceContainer, bean);
            }
        }
        // These three fields keep the shown station's address and position for later use by the
        // map screen.
        handler.map.markerAddress = item.getAddress();
        handler.map.markerLongitude = item.getLongitude();
        handler.map.markerLatitude = item.getLatitude();
    }

    @Override
    public void onError(Map<String, String> json) {
    }
}
