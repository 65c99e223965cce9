/*
 * Maps a maintenance page's view events to the host ArrowCallback: a taken photo flies out and
 * selects the page's location, a retake shows the arrow, and a reset hides it. Each event is
 * ignored while the paper has no host callback.
 */
package com.telnelix.obd.customView;

import android.graphics.Bitmap;
import android.view.View;

import com.telnelix.obd.ui.MaintenanceLocationCar;

/**
 * 合成车的动画
 */
class MaintenanceActionCallback implements ViewActionCallback {

    final FragmentMaintenancePaper paper;
    private final View view;

    MaintenanceActionCallback(FragmentMaintenancePaper paper, View view) {
        this.paper = paper;
        this.view = view;
    }

    @Override
    public void onPhotoTaken(View v) {
        if (paper.upSlidCallback != null) {
            // v1:飞出照片
            Bitmap photo = FragmentMaintenancePaper.captureBitmap(view);
            paper.upSlidCallback.flyBitmap(photo);
            view.setVisibility(View.INVISIBLE);
            MaintenanceLocationCar.setSelectedBean(paper.location);//合成车
        }
    }

    @Override
    public void onPhotoRetake(View v) {
        if (paper.upSlidCallback != null) {
            paper.upSlidCallback.showArrow();
        }
    }

    @Override
    public void onArrowReset() {
        if (paper.upSlidCallback != null) {
            paper.upSlidCallback.hideArrow();
        }
    }
}
