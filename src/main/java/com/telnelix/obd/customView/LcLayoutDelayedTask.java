/*
 * Runnable that, when run, flags its layout as notified and intercepted, then reports a retake
 * with a null view to the layout's listener if one is set.
 */
package com.telnelix.obd.customView;

class LcLayoutDelayedTask implements Runnable {
        final LcRelativeLayout lcRelativeLayout;

        LcLayoutDelayedTask(LcRelativeLayout layout) {
            this.lcRelativeLayout = layout;
        }

        @Override
        public void run() {
            this.lcRelativeLayout.notified = true;
            this.lcRelativeLayout.intercepted = true;
            if (this.lcRelativeLayout.listener != null) {
                this.lcRelativeLayout.listener.onPhotoRetake(null);
            }
        }
    }
