package com.telnelix.obd.ui;

class ScrollHeightAdjustRunnable implements Runnable {

    final ViolateMessageList list;

    ScrollHeightAdjustRunnable(ViolateMessageList list) {
        this.list = list;
    }

    /**
     * Reads getHeight() when run. A view not yet laid out reports 0.
     */
    @Override
    public void run() {
        com.b.c.a_2.j(list.bottomLayout, list.bottomLayout.getHeight());
    }
}
