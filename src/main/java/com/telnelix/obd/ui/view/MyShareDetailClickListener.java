/*
 * Opens MyShareDetail for the user's current location, first saving that location to the
 * "share_data" preferences.
 */
package com.telnelix.obd.ui.view;

import android.view.View;

import com.common.storage.prefs.LocalDataStore;
import com.telnelix.obd.ui.MyShareDetail;

class MyShareDetailClickListener implements View.OnClickListener {

    final ShareView parent;

    MyShareDetailClickListener(ShareView share) {
        parent = share;
    }

    @Override
    public void onClick(View v) {
        // The map is paused before leaving, as onPause also does.
        parent.pauseMap();
        // Coordinates are stored as strings; ShareView.initData parses them back to place the
        // camera.
        LocalDataStore.put(parent.getMActivity(), "share_data",
                "share_longitude", Double.toString(parent.longitude));
        LocalDataStore.put(parent.getMActivity(), "share_data",
                "share_latitude", Double.toString(parent.latitude));
        LocalDataStore.put(parent.getMActivity(), "share_data",
                "share_name", parent.myShareName.getText());
        LocalDataStore.put(parent.getMActivity(), "share_data",
                "share_addr", parent.myShareAddress.getText());
        parent.getMActivity().showFragment(MyShareDetail.class, MyShareDetail.TAG, 1, true);
    }
}
