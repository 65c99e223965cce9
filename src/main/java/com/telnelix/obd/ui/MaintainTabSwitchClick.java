/*
 * Switches the maintenance-and-repair info screen to its second tab and persists that choice.
 */
package com.telnelix.obd.ui;

import android.view.View;

import com.common.storage.prefs.LocalDataStore;
import com.telnelix.obd.android.R;

class MaintainTabSwitchClick implements View.OnClickListener {
    final CarMaintenaceRepairInfo info;

    MaintainTabSwitchClick(CarMaintenaceRepairInfo carMaintenaceRepairInfo) {
        this.info = carMaintenaceRepairInfo;
    }

    @Override
    public void onClick(View v) {
        // Saves "1" under the maintain_page_tab key of the local_data store.
        LocalDataStore.save(this.info.getMActivity(), "local_data", "maintain_page_tab", "1");
        // The add button and the record tab content are hidden while the repair tab layouts are
        // shown, so only one tab's views are visible.
        this.info.addButton.setVisibility(8);
        this.info.repairTabLayout.setVisibility(0);
        this.info.recordTabRelativeLayout.setVisibility(8);
        this.info.repairDetailLayout.setVisibility(0);
        // The left tab gets the filled background and white text, and the right one gets the plain
        // background and green text, marking the left tab as selected.
        this.info.reserveTabLayout.setBackgroundResource(R.drawable.imb_share_left_f);
        this.info.recordTabLayout.setBackgroundResource(R.drawable.imb_share_right);
        this.info.reserveTabText.setTextColor(this.info.getResources().getColor(R.color.white));
        this.info.recordTabText.setTextColor(this.info.getResources().getColor(R.color.green));
        LocalDataStore.save(this.info.getMActivity(), "local_data", "maintain_page_tab", "1");
    }
}
