package com.telnelix.obd.ui;

import android.content.Context;
import android.view.View;

import com.common.storage.prefs.LocalDataStore;
import com.telnelix.obd.bean.ParkBean;
import com.telnelix.obd.utils.JsonUtils;

/**
 * Opens the park map for one park, handing data over through local storage under "local_data"
 * rather than arguments.
 */
class ParkListMapClick implements View.OnClickListener {

    final ParkList.ParkAdapter adapter;

    private final ParkBean bean;

    private final String index;

    ParkListMapClick(final ParkList.ParkAdapter adapter, final ParkBean bean, final String index) {
        this.adapter = adapter;
        this.bean = bean;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        String jsonData = JsonUtils.toJson(bean);
        LocalDataStore.putValue((Context) adapter.parkList.getMActivity(), "local_data", "mapParkIndex", (Object) index);
        // The list's latitude and longitude are stored, not the park's.
        LocalDataStore.putValue((Context) adapter.parkList.getMActivity(), "local_data", "mapParkLat", (Object) adapter.parkList.latitude);
        LocalDataStore.putValue((Context) adapter.parkList.getMActivity(), "local_data", "mapParkLon", (Object) adapter.parkList.longitude);
        // Stored as a one-element JSON array around the single park.
        LocalDataStore.putValue((Context) adapter.parkList.getMActivity(), "local_data", "mapParkJson", (Object) ("[" + jsonData + "]"));
        adapter.parkList.getMActivity().showFragment(ParkMap.class, ParkMap.TAG, 1, true);
    }
}
