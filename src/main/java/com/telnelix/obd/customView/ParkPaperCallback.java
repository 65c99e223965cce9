/*
 * Callback that forwards view actions to the upSlidCallback of FragmentParkPaper and does nothing
 * while that is null. A take snapshots the view given at construction, flies the bitmap, hides
 * that view and records the fragment's park on ParkMapCar. A retake shows the arrow and a reset
 * hides it.
 */
package com.telnelix.obd.customView;

import android.graphics.Bitmap;
import android.view.View;

import com.telnelix.obd.ui.ParkMapCar;

class ParkPaperCallback implements ViewActionCallback {

    private final View view;
    final FragmentParkPaper fragment;

    ParkPaperCallback(FragmentParkPaper fragmentParkPaper, View view) {
        this.fragment = fragmentParkPaper;
        this.view = view;
    }

    @Override
    public void onPhotoTaken(View lcRootView) {
        if (this.fragment.upSlidCallback != null) {
            // The captured view is the constructor's view, not the lcRootView argument.
            Bitmap bitmap = FragmentParkPaper.captureBitmap(this.view);
            this.fragment.upSlidCallback.flyBitmap(bitmap);
            this.view.setVisibility(View.INVISIBLE);
            ParkMapCar.setSelectedPark(this.fragment.park);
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
