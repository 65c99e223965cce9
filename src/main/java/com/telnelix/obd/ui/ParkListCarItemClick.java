/*
 * List item click for ParkListCar. It reads the park bean from the row's tag, records the row, and
 * then asks for confirmation.
 */
package com.telnelix.obd.ui;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.telnelix.obd.android.R;
import com.telnelix.obd.bean.ParkBean;

class ParkListCarItemClick implements AdapterView.OnItemClickListener {

    final ParkListCar car;

    ParkListCarItemClick(final ParkListCar car) {
        this.car = car;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Log.e("Demo", "onItemClick()...");
        // The bean must already be stored on the row under the txv_station_addr id, because a tag
        // that was never set comes back as null.
        car.selectedPark = (ParkBean) view.getTag(R.id.txv_station_addr);
        car.clickedView = view;
        car.showConfirmDialog();
    }

}
