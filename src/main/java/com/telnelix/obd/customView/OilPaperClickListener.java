/*
 * Click listener that writes a debug log line and then asks FragmentOilPaper to show its
 * confirmation dialog, on every click.
 */
package com.telnelix.obd.customView;

import android.util.Log;
import android.view.View;

class OilPaperClickListener implements View.OnClickListener {
        final FragmentOilPaper fragment;

        OilPaperClickListener(FragmentOilPaper fragmentOilPaper) {
            this.fragment = fragmentOilPaper;
        }

        @Override
        public void onClick(View view) {
            Log.e("Demo", "点击事件同样解发");
            this.fragment.showConfirmDialog();
        }
    }
