/*
 * Dialog button listener for FragmentPaper. If the fragment has an upSlidCallback, it snapshots
 * the fragment's rootView, flies that bitmap, hides the root view and stores the fragment's poi as
 * selected on PoiSearchMap. With no callback set, the click does nothing.
 */
package com.telnelix.obd.customView;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.view.View;

import com.telnelix.obd.ui.PoiSearchMap;

class PaperConfirmListener implements DialogInterface.OnClickListener {
        final FragmentPaper fragment;

        PaperConfirmListener(FragmentPaper fragmentPaper) {
            this.fragment = fragmentPaper;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            if (this.fragment.upSlidCallback != null) {
                Bitmap bitmap = FragmentPaper.captureBitmap(this.fragment.rootView);
                this.fragment.upSlidCallback.flyBitmap(bitmap);
                this.fragment.rootView.setVisibility(View.INVISIBLE);
                PoiSearchMap.setSelectedPoi(this.fragment.poi);
            }
        }
    }
