/*
 * When the sliding drawer opens, the arrow image switches to the down drawable, the counterpart of
 * the close listener.
 */
package com.telnelix.obd.ui;

import android.widget.SlidingDrawer;

import com.telnelix.obd.android.R;

class OilStationMapDrawerOpenListener implements SlidingDrawer.OnDrawerOpenListener {
    OilStationMapDrawerOpenListener(OilStationMap map) {
        this.map = map;
    }

    final OilStationMap map;

    @Override
    public void onDrawerOpened() {
        map.arrowImage.setImageResource(R.drawable.imv_travle_map_down);
    }
}
