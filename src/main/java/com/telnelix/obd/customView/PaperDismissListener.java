/*
 * Dialog button listener for FragmentPaper that only dismisses the dialog; the fragment reference
 * is kept but never read.
 */
package com.telnelix.obd.customView;

import android.content.DialogInterface;

/**
     * 取消按钮的点击事件
     */
    class PaperDismissListener implements DialogInterface.OnClickListener {
        final FragmentPaper fragment;

        PaperDismissListener(FragmentPaper fragmentPaper) {
            this.fragment = fragmentPaper;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
        }
    }
