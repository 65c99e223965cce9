/*
 * Row click handler that records the tapped station and its row view on OilStationListCar, then
 * opens the confirm dialog.
 */
package com.telnelix.obd.ui;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.telnelix.obd.android.R;
import com.telnelix.obd.bean.OilStationBean;

class OilStationItemClickListener implements AdapterView.OnItemClickListener {
    OilStationItemClickListener(OilStationListCar car) {
        this.car = car;
    }

    final OilStationListCar car;

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Log.e("Demo", "onItemClick()...");
        // The row must carry its OilStationBean as the view tag keyed by txv_station_addr.
        car.selectedStation = (OilStationBean) view.getTag(R.id.txv_station_addr);
        car.containerView = view;
        car.showConfirmDialog();
    }
}
