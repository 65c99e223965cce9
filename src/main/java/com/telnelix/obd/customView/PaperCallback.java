/*
 * Callback that forwards view actions to the upSlidCallback of FragmentPaper and does nothing
 * while that is null. A take snapshots the view given at construction, flies the bitmap, hides
 * that view and records the fragment's poi on PoiSearchMap. A retake shows the arrow and a reset
 * hides it.
 */
package com.telnelix.obd.customView;

import android.graphics.Bitmap;
import android.view.View;

import com.telnelix.obd.ui.PoiSearchMap;

class PaperCallback implements ViewActionCallback {

    private final View view;
    final FragmentPaper fragment;

    PaperCallback(FragmentPaper fragmentPaper, View view) {
        this.fragment = fragmentPaper;
        this.view = view;
    }

    @Override
    public void onPhotoTaken(View lcRootView) {
        if (this.fragment.upSlidCallback != null) {
            // The captured view is the constructor's view, not the lcRootView argument.
            Bitmap bitmap = FragmentPaper.captureBitmap(view);
            this.fragment.upSlidCallback.flyBitmap(bitmap);
            this.view.setVisibility(View.INVISIBLE);
            PoiSearchMap.setSelectedPoi(this.fragment.poi);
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
