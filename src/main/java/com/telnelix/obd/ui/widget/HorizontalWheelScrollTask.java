/*
 * Runnable that snaps the wheel to its selected item by scrolling so that item starts centerOffset
 * pixels from the left edge, for example item 3 at width 100 with offset 150 gives x = 150, then
 * redraws and calls onScrollFinished.
 */
package com.telnelix.obd.ui.widget;

class HorizontalWheelScrollTask implements Runnable {

    final HorizontalWheelView view;

    HorizontalWheelScrollTask(HorizontalWheelView horizontalwheelview) {
        view = horizontalwheelview;
    }

    @Override
    public void run() {
        int i = (int) (view.currentItem * view.itemWidth - view.centerOffset);

        view.scrollTo(i, 0);
        view.invalidate();
        view.onScrollFinished();
    }
}
