/*
 * Click handler that opens an OilPriceDialog over the list owner's activity, using the
 * customDialog style and the price items given at construction.
 */
package com.telnelix.obd.ui;

import android.view.View;

import com.telnelix.obd.android.R;
import com.telnelix.obd.ui.dialog.OilPriceDialog;

import java.util.List;

class OilStationPriceDialogListener implements View.OnClickListener {
    OilStationPriceDialogListener(OilStationList.OilStationAdapter holder, List items) {
        this.holder = holder;
        this.items = items;
    }

    final OilStationList.OilStationAdapter holder;
    private final List items;

    @Override
    public void onClick(View v) {
        OilPriceDialog dialog = new OilPriceDialog(
                holder.owner.getMActivity(),
                R.style.customDialog, items);
        dialog.show();
    }
}
