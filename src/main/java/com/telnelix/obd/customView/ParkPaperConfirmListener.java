/*
 * Dialog button listener for FragmentParkPaper. If the fragment has an upSlidCallback, it
 * snapshots the fragment's rootView, flies that bitmap, hides the root view and stores the
 * fragment's park as selected on ParkMapCar. With no callback set, the click does nothing.
 */
package com.telnelix.obd.customView;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.view.View;

import com.telnelix.obd.ui.ParkMapCar;

class ParkPaperConfirmListener implements DialogInterface.OnClickListener {
        final FragmentParkPaper fragment;

        ParkPaperConfirmListener(FragmentParkPaper fragmentParkPaper) {
            this.fragment = fragmentParkPaper;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            if (this.fragment.upSlidCallback != null) {
                Bitmap bitmap = FragmentParkPaper.captureBitmap(this.fragment.rootView);
                this.fragment.upSlidCallback.flyBitmap(bitmap);
                this.fragment.rootView.setVisibility(View.INVISIBLE);
                ParkMapCar.setSelectedPark(this.fragment.park);
            }
        }
    }
