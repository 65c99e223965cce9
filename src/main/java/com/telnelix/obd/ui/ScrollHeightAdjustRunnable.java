/*
 * Pushes bottomLayout down by its own height so it sits just off its normal spot; getHeight is 0
 * before layout, so no shift happens then.
 */
package com.telnelix.obd.ui;


import com.nineoldandroids.view.ViewHelper;

class ScrollHeightAdjustRunnable implements Runnable {

    final ViolateMessageList list;

    ScrollHeightAdjustRunnable(ViolateMessageList list) {
        this.list = list;
    }

    @Override
    public void run() {
        ViewHelper.setTranslationY(list.bottomLayout, list.bottomLayout.getHeight());
    }
}
