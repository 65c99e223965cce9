/*
 * Click listener that writes a debug log line and then asks FragmentParkPaper to show its
 * confirmation dialog, on every click.
 */
package com.telnelix.obd.customView;

import android.util.Log;
import android.view.View;

class ParkPaperClickListener implements View.OnClickListener {
        final FragmentParkPaper fragment;

        ParkPaperClickListener(FragmentParkPaper fragmentParkPaper) {
            this.fragment = fragmentParkPaper;
        }

        @Override
        public void onClick(View view) {
            Log.e("Demo", "点击事件同样解发");
            this.fragment.showConfirmDialog();
        }
    }
