/*
 * Gives items of view type 2 or 4 half the grid's span count and every other item one span. A
 * 4-span grid gives them 2 spans; by integer division a 3-span grid gives them 1.
 */
package com.telnelix.obd.ui.adapter;

import android.support.v7.widget.GridLayoutManager;

class GridSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    private final GridLayoutManager layoutManager;
    final HomeAdapter adapter;

    GridSpanSizeLookup(HomeAdapter adapter, GridLayoutManager layoutManager) {
        this.adapter = adapter;
        this.layoutManager=layoutManager;
    }

    @Override
    public int getSpanSize(int position) {

        return adapter.getItemViewType(position) == 2 || adapter.getItemViewType(position) == 4 ? layoutManager.getSpanCount() / 2
                : 1;

    }
}
