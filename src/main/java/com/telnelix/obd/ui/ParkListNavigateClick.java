/*
 * Navigation button on a park list row. It opens navigation with the list's stored latitude and
 * longitude, plus the name, address and label captured when the listener was built.
 */
package com.telnelix.obd.ui;

import android.view.View;

class ParkListNavigateClick implements View.OnClickListener {

    final ParkList.ParkAdapter adapter;

    private final String name;

    private final String address;

    private final String label;

    ParkListNavigateClick(final ParkList.ParkAdapter adapter, final String name, final String address, final String label) {
        this.adapter = adapter;
        this.name = name;
        this.address = address;
        this.label = label;
    }

    @Override
    public void onClick(View v) {
        adapter.parkList.getMActivity().openNavigation(adapter.parkList.latitude, adapter.parkList.longitude, name, address, label);
    }
}
