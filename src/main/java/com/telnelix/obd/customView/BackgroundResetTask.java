/*
 * Runnable that ends a press on a FlipListView row by restoring the row background, raising the
 * list's notified and intercepted flags, then reporting a retake.
 */
package com.telnelix.obd.customView;

import com.telnelix.obd.android.R;

class BackgroundResetTask implements Runnable {

    final FlipListView flipListView;

    BackgroundResetTask(FlipListView flipListView) {
        this.flipListView = flipListView;
    }

    @Override
    public void run() {
        flipListView.pressedView.setBackgroundResource(R.drawable.result_bg);

        flipListView.notified = true;
        flipListView.intercepted = true;
        // The flags are set before the callback, so the listener already sees them raised; with no
        // listener the reset still happens.
        if (flipListView.listener != null) {
            flipListView.listener.onPhotoRetake(flipListView.pressedView);
        }
    }
}
