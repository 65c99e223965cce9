/*
 * Click handler for a maintenance page: each click logs a line and then opens the paper's
 * confirmation dialog.
 */
package com.telnelix.obd.customView;

import android.util.Log;
import android.view.View;

class MaintenanceClickListener implements View.OnClickListener {

    final FragmentMaintenancePaper paper;

    MaintenanceClickListener(FragmentMaintenancePaper paper) {
        this.paper = paper;
    }

    @Override
    public void onClick(View v) {
        Log.e("Demo", "点击事件同样解发");
        paper.showConfirmDialog();
    }

}
