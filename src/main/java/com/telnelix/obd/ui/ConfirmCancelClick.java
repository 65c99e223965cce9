package com.telnelix.obd.ui;

import android.content.DialogInterface;

import com.telnelix.obd.utils.DialogUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Cancels the reservation shown; the reply goes to repairCallback.
 */
class ConfirmCancelClick implements DialogInterface.OnClickListener {
    final CarMaintenaceRepairInfo info;

    ConfirmCancelClick(CarMaintenaceRepairInfo carMaintenaceRepairInfo) {
        this.info = carMaintenaceRepairInfo;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        DialogUtils.showLoading(this.info.getMActivity());
        Map<String, String> params = new HashMap<String, String>();
        params.put("id", this.info.reserveId);
        this.info.getMActivity().postRequestWithParams("/tbox/cancelReservation", this.info.repairCallback, params);
    }
}
