/*
 * Applies a parsed station list to the OilStationMapCar screen. It caches the raw data under
 * mapOilJson, replaces stations and enables location. When there are stations, it rebuilds one
 * FragmentOilPaper per station and installs a fresh pager adapter and page listener.
 */
package com.telnelix.obd.ui;


import com.common.storage.prefs.LocalDataStore;
import com.telnelix.obd.bean.OilStationBean;
import com.telnelix.obd.customView.FragmentOilPaper;
import com.telnelix.obd.ui.callback.JsResultCallback;
import com.telnelix.obd.utils.JsonUtils;
import com.telnelix.obd.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class OilStationMapCarCallback implements JsResultCallback {
    OilStationMapCarCallback(OilStationMapCar car) {
        this.car = car;
    }

    final OilStationMapCar car;

    @Override
    public void onSuccess(Map<String, String> json) {
        LocalDataStore.save(car.getMActivity(), "local_data", "mapOilJson",
                json.get("data"));
        List<OilStationBean> items = JsonUtils.parseList(json.get("data"),
                ArrayList.class, OilStationBean.class);
        // stations is cleared even when the parsed result is empty.
        car.stations.clear();
        if (!ListUtils.isEmpty(items)) {
            car.stations.addAll(items);
        }
        car.mapView.enableLocation();
        car.papers.clear();
        if (!ListUtils.isEmpty(car.stations)) {
            for (int i = 0; i < car.stations.size(); i++) {
                OilStationBean bean = car.stations.get(i);
                FragmentOilPaper paper = new FragmentOilPaper(
                        String.valueOf(i + 1), bean);
                car.papers.add(paper);
            }
            // A new adapter is set each time so the pager picks up the rebuilt papers list.
            car.pager.setAdapter(car.new PaperAdapter(car
                    .getChildFragmentManager()));
            car.pager.setOnPageChangeListener(car.new PageListener());
        }
    }

    @Override
    public void onError(Map<String, String> json) {
    }
}
