/*
 * When the flag passed in is "1", switches ShareView to the friend-share tab by simulating a
 * click. It then writes "0" to location_share so the stored flag no longer asks for the switch.
 */
package com.telnelix.obd.ui.view;

import com.common.storage.prefs.LocalDataStore;

class LocationShareRunnable implements Runnable {
    final ShareView shareView;
    private final String locationShare;

    LocationShareRunnable(ShareView shareView, String location) {
        this.shareView = shareView;
        this.locationShare = location;
    }

    @Override
    public void run() {
        if ("1".equals(locationShare)) {
            shareView.friendShareTab.performClick();
            LocalDataStore.putValue(shareView.getMActivity(), "local_data", "location_share", "0");
        }
    }
}
