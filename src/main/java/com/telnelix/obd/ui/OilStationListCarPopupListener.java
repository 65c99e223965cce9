/*
 * Reacts to the popup row actions. onPhotoTaken records the row's station and view, then starts
 * the fly-to-car animation. onPhotoRetake moves the arrow next to the row and shows it, and
 * onArrowReset hides it.
 */
package com.telnelix.obd.ui;

import android.view.View;
import android.widget.RelativeLayout;

import com.telnelix.obd.android.R;
import com.telnelix.obd.bean.OilStationBean;
import com.telnelix.obd.customView.ViewActionCallback;

class OilStationListCarPopupListener implements ViewActionCallback {
    OilStationListCarPopupListener(OilStationListCar car) {
        this.car = car;
    }

    final OilStationListCar car;

    @Override
    public void onPhotoTaken(View v) {
        car.selectedStation = (OilStationBean) v.getTag(R.id.txv_station_addr);
        car.containerView = v;
        car.startFlyToCar(car.containerView);
    }

    @Override
    public void onPhotoRetake(View v) {
        // Places the arrow just above the row, measured from the top of the car image container
        int[] position = new int[2];
        v.getLocationOnScreen(position);
        int y = position[1];
        // The position array is reused, so its second slot now holds the container's top and y
        // becomes relative to it.
        car.carImageContainer.getLocationOnScreen(position);
        y -= position[1];
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) car.arrowImage
                .getLayoutParams();
        // Example: a row at screen y 500 and a container at 100 give y 400. A 30-pixel arrow then
        // gets topMargin 370, so its bottom meets the row's top.
        params.topMargin = y - car.arrowImage.getHeight();
        car.arrowImage.setLayoutParams(params);
        car.showArrow();
    }

    @Override
    public void onArrowReset() {
        car.hideArrow();
    }
}
