package com.telnelix.obd.ui;

import android.os.Bundle;
import android.view.View;

import com.telnelix.obd.android.R;
import com.telnelix.obd.ui.widget.expand.ActionSlideExpandableListView;

/**
 * Action area of a record row: "评价" opens the review form for that record.
 */
class ActionSlideListener implements ActionSlideExpandableListView.OnActionClickListener {
    final CarMaintenaceRepairInfo info;

    ActionSlideListener(CarMaintenaceRepairInfo carMaintenaceRepairInfo) {
        this.info = carMaintenaceRepairInfo;
    }

    @Override
    public void onClick(View itemView, View clickedView, int position) {
        if (clickedView.getId() == R.id.ll_review) {
            Bundle bundle = new Bundle();
            bundle.putString("id", this.info.repairRecords.get(position).getId());
            this.info.getMActivity().showFragmentWithArguments(AddCarMaintenanceReview.class, AddCarMaintenanceReview.simpleName, 1, true, bundle);
        }
    }
}
