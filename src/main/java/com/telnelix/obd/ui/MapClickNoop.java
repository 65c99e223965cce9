package com.telnelix.obd.ui;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.model.LatLng;

/**
 * Map taps are deliberately ignored.
 */
class MapClickNoop implements AMap.OnMapClickListener {
    final MyShareDetail owner;

    MapClickNoop(MyShareDetail owner) {
        this.owner = owner;
    }

    @Override
    public void onMapClick(LatLng latLng) {
    }
}
