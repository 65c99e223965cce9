/*
 * Callbacks from a custom view over the park list. onPhotoTaken selects the row and moves the car
 * image straight to it, with no confirm dialog. onPhotoRetake places the arrow above the touched
 * row and shows it, and onArrowReset hides it.
 */
package com.telnelix.obd.ui;

import android.view.View;
import android.widget.RelativeLayout;

import com.telnelix.obd.android.R;
import com.telnelix.obd.bean.ParkBean;
import com.telnelix.obd.customView.ViewActionCallback;

class ParkListCarPopupListener implements ViewActionCallback {

    final ParkListCar car;

    ParkListCarPopupListener(final ParkListCar car) {
        this.car = car;
    }

    @Override
    public void onPhotoTaken(View view) {
        car.selectedPark = (ParkBean) view.getTag(R.id.txv_station_addr);
        car.clickedView = view;
        car.moveCarImageTo(car.clickedView);
    }

    @Override
    public void onPhotoRetake(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        // One array is reused: the row's top is saved here before the second call overwrites it.
        int viewPositionTop = location[1];
        car.carImageContainer.getLocationOnScreen(location);
        int containerPositionTop = location[1];
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) car.arrowImage.getLayoutParams();
        // Both tops are screen coordinates, so their difference is the row's offset inside the
        // container. Subtracting the arrow height puts the arrow just above the row, for example
        // 900 − 300 − 40 = 560.
        params.topMargin = viewPositionTop - containerPositionTop - car.arrowImage.getHeight();
        car.arrowImage.setLayoutParams(params);
        car.showArrow();
    }

    @Override
    public void onArrowReset() {
        car.hideArrow();
    }
}
