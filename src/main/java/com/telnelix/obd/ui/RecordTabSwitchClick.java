package com.telnelix.obd.ui;

import android.view.View;

import com.common.storage.prefs.LocalDataStore;
import com.telnelix.obd.android.R;
import com.telnelix.obd.utils.DialogUtils;

/**
 * Switches the repair info screen to its record tab, remembers that choice and loads the records.
 */
class RecordTabSwitchClick implements View.OnClickListener {
    final CarMaintenaceRepairInfo info;

    RecordTabSwitchClick(CarMaintenaceRepairInfo carMaintenaceRepairInfo) {
        this.info = carMaintenaceRepairInfo;
    }

    @Override
    public void onClick(View v) {
        // "2" under maintain_page_tab in local_data marks the record tab as selected.
        LocalDataStore.save(this.info.getMActivity(), "local_data", "maintain_page_tab", "2");
        // The add button belongs only to the record tab.
        this.info.addButton.setVisibility(View.VISIBLE);
        this.info.recordTabRelativeLayout.setVisibility(View.VISIBLE);
        this.info.repairTabLayout.setVisibility(View.GONE);
        this.info.repairDetailLayout.setVisibility(View.GONE);
        this.info.reserveTabLayout.setBackgroundResource(R.drawable.imb_share_left);
        this.info.recordTabLayout.setBackgroundResource(R.drawable.imb_share_right_f);
        this.info.recordTabText.setTextColor(this.info.getResources().getColor(R.color.white));
        this.info.reserveTabText.setTextColor(this.info.getResources().getColor(R.color.green));

        DialogUtils.showLoading(this.info.getMActivity());
        this.info.getMActivity().postRequest("/tbox/maintenanceAndRepairList", this.info.repairListCallback);
    }
}
