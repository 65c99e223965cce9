/*
 * Map button on a park list row. It saves the row index, the list's latitude and longitude, and
 * the park as JSON in the local_data store, then shows the ParkMap fragment.
 */
package com.telnelix.obd.ui;

import android.view.View;

import com.common.storage.prefs.LocalDataStore;
import com.telnelix.obd.bean.ParkBean;
import com.telnelix.obd.utils.JsonUtils;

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
        LocalDataStore.putValue(adapter.parkList.getMActivity(), "local_data", "mapParkIndex", index);
        LocalDataStore.putValue(adapter.parkList.getMActivity(), "local_data", "mapParkLat", adapter.parkList.latitude);
        LocalDataStore.putValue(adapter.parkList.getMActivity(), "local_data", "mapParkLon", adapter.parkList.longitude);
        // The single bean is wrapped in brackets to form a one-element JSON array, so {"name":"A"}
        // becomes [{"name":"A"}].
        LocalDataStore.putValue(adapter.parkList.getMActivity(), "local_data", "mapParkJson", "[" + jsonData + "]");
        adapter.parkList.getMActivity().showFragment(ParkMap.class, ParkMap.TAG, 1, true);
    }
}
