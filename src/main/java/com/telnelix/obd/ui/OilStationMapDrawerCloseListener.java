/*
 * When the sliding drawer closes, the arrow image switches to the up drawable, the counterpart of
 * the open listener.
 */
package com.telnelix.obd.ui;

import android.widget.SlidingDrawer;

import com.telnelix.obd.android.R;

class OilStationMapDrawerCloseListener implements SlidingDrawer.OnDrawerCloseListener {
    OilStationMapDrawerCloseListener(OilStationMap map) {
        this.map = map;
    }

    final OilStationMap map;

    @Override
    public void onDrawerClosed() {
        map.arrowImage.setImageResource(R.drawable.imv_travle_map_up);
    }
}
