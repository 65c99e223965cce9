/*
 * Receives the parsed station-list result. It parses data into OilStationBeans and caches the raw
 * data string under mapOilJsonTemp. When the parsed list is non-empty, it replaces the list's
 * stations and refreshes the adapter. Errors only show a network toast.
 */
package com.telnelix.obd.ui;


import com.common.storage.prefs.LocalDataStore;
import com.telnelix.obd.bean.OilStationBean;
import com.telnelix.obd.ui.callback.JsResultCallback;
import com.telnelix.obd.utils.DialogUtils;
import com.telnelix.obd.utils.JsonUtils;
import com.telnelix.obd.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class OilStationListCallback implements JsResultCallback {
    OilStationListCallback(OilStationList list) {
        this.list = list;
    }

    final OilStationList list;

    @Override
    public void onSuccess(Map<String, String> json) {
        String data = json.get("data");
        List<OilStationBean> tempList = JsonUtils.parseList(data,
                ArrayList.class, OilStationBean.class);
        // The raw data is cached before the emptiness check, so an empty result still overwrites
        // the stored copy.
        LocalDataStore.save(list.getMActivity(), "local_data", "mapOilJsonTemp", json.get("data"));
        // An empty result keeps the stations already shown.
        if (!ListUtils.isEmpty(tempList) && tempList.size() > 0) {
            list.stations.clear();
            list.stations.addAll(tempList);
            list.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onError(Map<String, String> json) {
        DialogUtils.showToast(list.getMActivity(), "当前网络不给力");
    }
}
