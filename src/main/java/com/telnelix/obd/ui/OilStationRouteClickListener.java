package com.telnelix.obd.ui;

import android.view.View;

/**
 * Starts route navigation from the owner's current position to the station; the adapter passes the
 * station's latitude, longitude and address, kept here as keyword, category and sort.
 */
class OilStationRouteClickListener implements View.OnClickListener {
    OilStationRouteClickListener(OilStationList.OilStationAdapter holder, String name, String addr, String dist) {
        this.holder = holder;
        this.keyword = name;
        this.category = addr;
        this.sort = dist;
    }

    final OilStationList.OilStationAdapter holder;
    private final String keyword;

    private final String category;

    private final String sort;

    @Override
    public void onClick(View v) {
        holder.owner.getMActivity().openNavigation(holder.owner.latitude,
                holder.owner.longitude, keyword, category, sort);
    }
}
