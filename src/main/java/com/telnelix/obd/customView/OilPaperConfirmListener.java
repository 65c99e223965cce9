/*
 * Dialog button listener for FragmentOilPaper. If the fragment has an upSlidCallback, it snapshots
 * the fragment's rootView, flies that bitmap, hides the root view and stores the fragment's
 * station as selected on OilStationMapCar. With no callback set, the click does nothing.
 */
package com.telnelix.obd.customView;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.view.View;

import com.telnelix.obd.ui.OilStationMapCar;

class OilPaperConfirmListener implements DialogInterface.OnClickListener {
        final FragmentOilPaper fragment;

        OilPaperConfirmListener(FragmentOilPaper fragmentOilPaper) {
            this.fragment = fragmentOilPaper;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            if (this.fragment.upSlidCallback != null) {
                Bitmap bitmap = FragmentOilPaper.captureBitmap(this.fragment.rootView);
                this.fragment.upSlidCallback.flyBitmap(bitmap);
                this.fragment.rootView.setVisibility(View.INVISIBLE);
                OilStationMapCar.setSelectedStation(this.fragment.station);
            }
        }
    }
