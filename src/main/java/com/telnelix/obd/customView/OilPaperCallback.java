/*
 * Callback that forwards view actions to the upSlidCallback of FragmentOilPaper and does nothing
 * while that is null. A take snapshots the view given at construction, flies the bitmap, hides
 * that view and records the fragment's station on OilStationMapCar. A retake shows the arrow and a
 * reset hides it.
 */
package com.telnelix.obd.customView;

import android.graphics.Bitmap;
import android.view.View;

import com.telnelix.obd.ui.OilStationMapCar;

class OilPaperCallback implements ViewActionCallback {

    private final View view;
    final FragmentOilPaper fragment;

    OilPaperCallback(FragmentOilPaper fragmentOilPaper, View view) {
        this.fragment = fragmentOilPaper;
        this.view = view;
    }

    @Override
    public void onPhotoTaken(View lcRootView) {
        if (this.fragment.upSlidCallback != null) {
            // The captured view is the constructor's view, not the lcRootView argument.
            Bitmap bitmap = FragmentOilPaper.captureBitmap(view);
            this.fragment.upSlidCallback.flyBitmap(bitmap);
            this.view.setVisibility(View.INVISIBLE);
            OilStationMapCar.setSelectedStation(this.fragment.station);
        }
    }

    @Override
    public void onPhotoRetake(View lcRootView) {
        if (this.fragment.upSlidCallback != null) {
            this.fragment.upSlidCallback.showArrow();
        }
    }

    @Override
    public void onArrowReset() {
        if (this.fragment.upSlidCallback != null) {
            this.fragment.upSlidCallback.hideArrow();
        }
    }
}
