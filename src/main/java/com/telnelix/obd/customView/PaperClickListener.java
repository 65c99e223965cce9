/*
 * Click listener that writes a debug log line and then asks FragmentPaper to show its confirmation
 * dialog, on every click.
 */
package com.telnelix.obd.customView;

import android.util.Log;
import android.view.View;

class PaperClickListener implements View.OnClickListener {
        final FragmentPaper fragment;

        PaperClickListener(FragmentPaper fragmentPaper) {
            this.fragment = fragmentPaper;
        }

        @Override
        public void onClick(View view) {
            Log.e("Demo", "点击事件同样解发");
            this.fragment.showConfirmDialog();
        }
    }
