/*
 * Opens the map screen for one station. It stores the station's tag, the list owner's latitude and
 * longitude, and the station as JSON in the local_data store, then shows the OilStationMap
 * fragment.
 */
package com.telnelix.obd.ui;

import android.view.View;

import com.common.storage.prefs.LocalDataStore;
import com.telnelix.obd.bean.OilStationBean;
import com.telnelix.obd.utils.JsonUtils;

class OilStationMapNavigateListener implements View.OnClickListener {
    OilStationMapNavigateListener(OilStationList.OilStationAdapter holder, OilStationBean station, String tag) {
        this.holder = holder;
        this.station = station;
        this.tag = tag;
    }

    final OilStationList.OilStationAdapter holder;
    private final OilStationBean station;

    private final String tag;

    @Override
    public void onClick(View v) {
        final String extra = JsonUtils.toJson(station);
        // Every value is saved before showFragment is called, so all of them are stored by the
        // time the map fragment is shown.
        LocalDataStore.save(holder.owner.getMActivity(), "local_data", "mapOilIndex", tag);
        LocalDataStore.save(holder.owner.getMActivity(), "local_data", "mapOilLat",
                holder.owner.latitude);
        LocalDataStore.save(holder.owner.getMActivity(), "local_data", "mapOilLon",
                holder.owner.longitude);
        // Brackets wrap the single station, so mapOilJson holds a one-element JSON array, the same
        // list shape parsed elsewhere from that key.
        LocalDataStore.save(holder.owner.getMActivity(), "local_data", "mapOilJson", "[" + extra + "]");
        holder.owner.getMActivity()
                .showFragment(OilStationMap.class, OilStationMap.TAG,
                        1, true);
    }
}
