/*
 * Confirm-button handler for the maintenance dialog: it snapshots the paper's root view, hands the
 * bitmap to the host to fly, hides the page and records the paper's location as the selected one.
 */
package com.telnelix.obd.customView;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.view.View;

import com.telnelix.obd.ui.MaintenanceLocationCar;

/**
 * 点击确定之后合成车
 */
class DialogConfirmListener implements DialogInterface.OnClickListener {
    final FragmentMaintenancePaper paper;

    DialogConfirmListener(FragmentMaintenancePaper paper) {
        this.paper = paper;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // With no host callback the click does nothing, so no snapshot is taken and the page stays
        // visible.
        if (paper.upSlidCallback != null) {
            // v1:飞出照片
            Bitmap photo = FragmentMaintenancePaper.captureBitmap(paper.rootView);
            paper.upSlidCallback.flyBitmap(photo);
            // INVISIBLE keeps the page's layout space, so the pager or list around it does not
            // shift while the photo flies.
            paper.rootView.setVisibility(View.INVISIBLE);
            MaintenanceLocationCar.setSelectedBean(paper.location);
        }
    }
}
